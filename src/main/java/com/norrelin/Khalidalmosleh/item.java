/*
 * Plain holder of six public string fields describing one entry.
 */
package com.norrelin.Khalidalmosleh;

class item {
	
	public String id;
	public String title;
	public String id_section;
	public String topic;
	public String date;
	public String url;
    
}
