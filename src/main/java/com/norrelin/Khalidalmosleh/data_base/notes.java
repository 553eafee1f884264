/*
 * Holds one note record as mutable fields; the three-argument constructor fills only id, title and
 * topic, leaving id_topic at 0 and title_topic null.
 */
package com.norrelin.Khalidalmosleh.data_base;

/**
 * One row of table_notes: id, id_topic, title_topic, title, topic.
 */
public class notes 
{
	private int id;
	private int id_topic;
	private String title_topic;
	private String title;
	private String topic;

	public notes()
	{
	}

	/**
	 * FavoritesNotesTest passes a note built this way to updatenote, and the stored row keeps its
	 * title_topic even though this note carries null for it.
	 */
	public notes(int id, String title, String topic)
	{
		this.id = id;
		this.title = title;
		this.topic = topic;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public int getIdTopic() { return id_topic; }
	public void setIdTopic(int id_topic) { this.id_topic = id_topic; }

	public String getTitleTopic() { return title_topic; }
	public void setTitleTopic(String title_topic) { this.title_topic = title_topic; }

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	public String getTopic() { return topic; }
	public void setTopic(String topic) { this.topic = topic; }
}
