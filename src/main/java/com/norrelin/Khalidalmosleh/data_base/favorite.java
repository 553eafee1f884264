/*
 * Holds one favorite record as mutable fields set one at a time through setters; the no-argument
 * constructor leaves the numbers at 0 and the strings null until they are set.
 */
package com.norrelin.Khalidalmosleh.data_base;

/**
 * One row of table_favorite: id, id_topic, id_section, title, topic, date, url.
 */
public class favorite 
{
	private int id;
	private int id_topic;
	private int id_section;
	private String title;
	private String topic;
	private String date;
	private String url;

	public favorite()
	{
	}

	/**
	 * id has a setter but no getter, so code outside this class cannot read it back.
	 */
	public void setId(int id) { this.id = id; }

	public int getIdTopic() { return id_topic; }
	public void setIdTopic(int id_topic) { this.id_topic = id_topic; }

	public int getIdSection() { return id_section; }
	public void setIdSection(int id_section) { this.id_section = id_section; }

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	public String getTopic() { return topic; }
	public void setTopic(String topic) { this.topic = topic; }

	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }

	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
