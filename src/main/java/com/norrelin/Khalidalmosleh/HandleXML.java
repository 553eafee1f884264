/*
 * Downloads an XML document over HTTP on a background thread and turns each <items> element into
 * an item appended to itemList. fetchXML opens the connection and hands a pull parser to
 * parseXMLAndStoreIt, which walks the events from start to end. itemList and parsingComplete are
 * written on that worker thread. parsingComplete becomes false only after a full parse, and stays
 * true if fetching or parsing throws.
 */
package com.norrelin.Khalidalmosleh;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

//Downloads an XML feed and parses its <items> entries into itemList
public class HandleXML {
	
	private String urlString = null;
	private XmlPullParserFactory xmlFactoryObject;
	/**
	 * Starts true and is set to false only when the parse loop reaches END_DOCUMENT. It is
	 * volatile so other threads see the change.
	 */
	public volatile boolean parsingComplete = true;
	
	public ArrayList<item> itemList = new ArrayList<item>();
	
	public HandleXML(String url){
	    this.urlString = url;
	}
	 
	public void parseXMLAndStoreIt(XmlPullParser myParser) {
		
		item currentitem = null;

		try {
			int event = myParser.getEventType();
            
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event){
					case XmlPullParser.START_TAG:
					String name=myParser.getName();
					
					// Each <items> start tag begins a new item. Child tags seen before any <items>
					// are skipped because currentitem is still null.
					if(name.equals("items")){
						currentitem = new item();
					} else if (currentitem != null){

			  		    if (name.equals("id")){
			  		    	// nextText reads the element text and leaves the parser on its end
			  		    	// tag, so the next() call at the bottom of the loop moves past it.
			  		    	currentitem.id = myParser.nextText();
			  		    } else if (name.equals("id_section")){
			  		    	currentitem.id_section = myParser.nextText();
	  		            } else if (name.equals("title")) {
	  		            	currentitem.title = myParser.nextText();	 
	  		            } else if (name.equals("topic")) {
	  		            	currentitem.topic = myParser.nextText();	 
	 		            } else if (name.equals("date")) {
	 		            	currentitem.date = myParser.nextText();	 
			  		    } else if (name.equals("url")) {
			  		    	currentitem.url = myParser.nextText();	 	  		    	
			  		    }	  		            	  		            	  		            
					} 
						
					break;
						  
					case XmlPullParser.END_TAG:
						// The built item is added at its closing tag. Items completed before an
						// exception stay in the list.
						if(myParser.getName().equalsIgnoreCase("items") && currentitem != null){
						itemList.add(currentitem);
					}
						
					break;
				}
					event = myParser.next(); 
				}
				parsingComplete = false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void fetchXML(){
		 // The request runs on a new thread because network access is not allowed on the Android
		 // main thread, so fetchXML returns at once.
		 Thread thread = new Thread(new Runnable(){
		 @Override
	     public void run() {

		   try {
		     URL url = new URL(urlString);
		     HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		     // Reads time out after 10 s and connects after 15 s. Either timeout throws, is caught
		     // and printed below, and leaves parsingComplete true.
		     conn.setReadTimeout(10000 /* milliseconds */);
		     conn.setConnectTimeout(15000 /* milliseconds */);
		     conn.setRequestMethod("GET");
		     conn.setDoInput(true);
		     // Starts the query
		     conn.connect();
		            
		     InputStream stream = conn.getInputStream();
		     xmlFactoryObject = XmlPullParserFactory.newInstance();
		     XmlPullParser myparser = xmlFactoryObject.newPullParser();
            
		     myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		     // A null encoding lets the parser detect the encoding from the stream.
		     myparser.setInput(stream, null);
		     parseXMLAndStoreIt(myparser);
		     stream.close();
		   }
		        
		   catch (Exception e) {
			   e.printStackTrace();
		   }
	     }
	  });
     
	  thread.start(); 
	}
}
