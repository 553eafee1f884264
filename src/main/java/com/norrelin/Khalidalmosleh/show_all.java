/*
 * Shows a list of items fetched as XML from a server URL built from intent extras, and lets the
 * user search it and open an item. onCreate first checks for an active network and for the form of
 * the site URL. Only when both pass does it build the query, fetch through HandleXML, wait for
 * parsing and fill the list through process_ListView. The search button repeats the fetch with
 * action=search and the encoded text, reusing url, type, lang and id from the extras. Tapping a
 * row passes that row's fields to show_item, and a WebView loads a banner page.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;
import com.norrelin.Khalidalmosleh.data_base.favorite;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class show_all extends Activity{
	/**
	 * Query parts are copied from the intent extras in onCreate; the search handler reuses them
	 * when it rebuilds url_xml.
	 */
	String url,action,type,lang,id,url_xml;
	HandleXML feed;
	String[] item_id;
	/**
	 * Holds "1" when the row's id is among the saved favorites and "0" otherwise, filled by
	 * process_ListView.
	 */
	String[] id_favorite;
	String[] item_id_section;
	String[] item_title;
	String[] item_topic;
	String[] item_date;
	String[] item_url;
	ListView list;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all);
       // to test if there is internet or not
    	String test_internet;
        if(!isConn()){
        	test_internet="false";
	 		Toast.makeText(show_all.this, "الرجاء التحقق من اتصالك بالانترنت انت غير متصل الان - سوف يتم توجيهك لضبط الاتصال بالانترنت الان .....", Toast.LENGTH_LONG).show();
	 		startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	     	// finish() does not end onCreate, so test_internet stays "false" to keep the block
	     	// below from running.
	     	finish();
        }
        else{
        	test_internet="true";
        	 // checkURL only tests the string's form against WEB_URL and java.net.URL; no request
        	 // is sent to the server here.
        	 if(!checkURL("http://www.lecture-site.example/")){
        		 test_internet="false";
        		 Toast.makeText(show_all.this, "يوجد لدينا مشكلة الان فى خوادمنا ... الرجاء حاول الدخول فى وقت لاحق", Toast.LENGTH_LONG).show();
       		   	 finish();
        	 }
        }
        // Both sides are the same interned literal, so this reference comparison holds exactly
        // when the branch above set "true".
        if(test_internet=="true"){
        	//get passed parameters
        	Bundle values = getIntent().getExtras();
        	if (values != null) {
        	    url = values.getString("url");
        	    action = values.getString("action");
        	    type = values.getString("type");
        	    lang = values.getString("lang");
        	    id = values.getString("id");
        	}
        	// url is used unchanged as the prefix, so it must already end where a query parameter
        	// may start. With no extras every field stays null and concatenation writes the text
        	// null, e.g. "nullaction=null&type=null...".
        	url_xml=url+"action="+action+"&type="+type+"&lang="+lang+"&id="+id;
        	feed = new HandleXML(url_xml);
        	// fetchXML starts the load, and the empty while loop after it spins on this thread
        	// until HandleXML clears parsingComplete, so process_ListView reads a finished
        	// itemList.
        	feed.fetchXML();
        	while(feed.parsingComplete);
        	process_ListView();
        
        	//search
        	 Button search = (Button) findViewById(R.id.search);
        	 final EditText value = (EditText) findViewById(R.id.value);
        	 search.setOnClickListener(new View.OnClickListener() {
        	
        		public void onClick(View v) {
        			String val=value.getText().toString();
        			 try {
        				 // Encodes for the query string, e.g. "a b" becomes "a+b"; Java always
        				 // supports UTF-8, so the catch leaving val raw is not reached in
        				 // practice.
        				 val=URLEncoder.encode(val,"utf-8");
        			} catch (UnsupportedEncodingException e) {
        				e.printStackTrace();
        			}
        			// Replaces url_xml and feed, so after process_ListView the list and the row
        			// arrays hold only the search results.
        			url_xml=url+"action=search&text="+val+"&type="+type+"&lang="+lang+"&id="+id;
        			feed = new HandleXML(url_xml);
        			feed.fetchXML();
        			while(feed.parsingComplete);
        			process_ListView();
        		}
        	});
        	 //menu
        	Button menu= (Button) findViewById(R.id.menu);
        	menu.setOnClickListener(new View.OnClickListener() {	
        	public void onClick(View v) {
        		Intent i = new Intent(show_all.this, menu.class);
        		startActivity(i);
        	
        	}
        });

        	WebView myWebView = (WebView) findViewById(R.id.browser);
        	// HelloWebViewClient keeps links tapped in the banner inside this WebView.
        	myWebView.setWebViewClient(new HelloWebViewClient());
        	myWebView.loadUrl("http://www.lecture-site.example/ar/xml.php?type=banner");

        }
	}
    
    /**
     * Rebuilds the adapter from feed.itemList. The item_* arrays are parallel, with index i
     * describing row i, and the click handler relies on that order.
     */
    private void process_ListView() {
    	// Favorite topic ids are read from SQLite on every rebuild and turned into strings,
    	// because feed ids are strings and matching uses String equality: a stored 12 matches feed
    	// id "12" but not "012".
    	MySQLiteHelper db = new MySQLiteHelper(show_all.this);
		List<favorite> List_items=db.getAllFavorite();
		String[] favorite_ids = new String[List_items.size()];
		for(int i=0;i<List_items.size();i++){
			favorite_ids[i]=String.valueOf(List_items.get(i).getIdTopic());
		}
    	item_id = new String[feed.itemList.size()];
    	id_favorite=new String[feed.itemList.size()];
    	for(int i=0;i<feed.itemList.size();i++ ){
    		item_id[i]= feed.itemList.get(i).id;
    		// Arrays.asList(...).contains scans linearly for each feed item, so this costs items
    		// times favorites comparisons.
    		if(Arrays.asList(favorite_ids).contains(feed.itemList.get(i).id)){
    			id_favorite[i]="1";
    		}
    		else{
    			id_favorite[i]="0";
    		}
	   }
    	item_id_section=new String[feed.itemList.size()];
    	for(int i=0;i<feed.itemList.size();i++ ){
    		item_id_section[i]= feed.itemList.get(i).id_section;
	   }
    	item_title=new String[feed.itemList.size()];
    	for(int i=0;i<feed.itemList.size();i++ ){
    		item_title[i]= feed.itemList.get(i).title;
	   }
    	item_topic=new String[feed.itemList.size()];
    	for(int i=0;i<feed.itemList.size();i++ ){
    		item_topic[i]= feed.itemList.get(i).topic;
	   }
    	item_date=new String[feed.itemList.size()];
    	for(int i=0;i<feed.itemList.size();i++ ){
    		item_date[i]= feed.itemList.get(i).date;
	   }
    	item_url=new String[feed.itemList.size()];
    	for(int i=0;i<feed.itemList.size();i++ ){
    		item_url[i]= feed.itemList.get(i).url;
	   }
    	
    	final CustomListAdapter adapter = new CustomListAdapter(show_all.this, item_id,item_id_section,item_title,item_topic,item_date,item_url,id_favorite);
    	list=(ListView)findViewById(R.id.list);
    	
    	list.setAdapter(adapter);
    	// The listener reads the fields when the row is clicked, so after a search it indexes the
    	// newest arrays, which match the adapter set just above.
    	list.setOnItemClickListener(new OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        	  String id_mp3=item_id[position];
              String id_section=item_id_section[position];
              String title=item_title[position];
              String topic=item_topic[position];
              String date=item_date[position];
              String url=item_url[position];
              Intent i = new Intent(show_all.this, show_item.class);
              i.putExtra("id", id_mp3);
              i.putExtra("id_section", id_section);
              i.putExtra("title", title);
              i.putExtra("topic", topic);
              i.putExtra("date", date);
              i.putExtra("url", url);
              startActivity(i);
   
          }
        });
    }
    
    // to test if there is internet or not
  		public boolean isConn(){
  	  		    ConnectivityManager connectivity= (ConnectivityManager) getSystemService(
  	  		            Context.CONNECTIVITY_SERVICE);
  	  		    // getActiveNetworkInfo returns null when there is no default network, so the null
  	  		    // test must come before isConnected.
  	  		    return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
  	  		}

  		/**
  		 * Returns false for null or empty input. Otherwise it is true if Patterns.WEB_URL matches
  		 * the whole string, or else if the string is an http/https URL that java.net.URL accepts;
  		 * any exception from URL leaves false.
  		 */
  		public boolean checkURL(CharSequence input){
  		    if (TextUtils.isEmpty(input)) {
  		        return false;
  		    }
  		    boolean isURL = Patterns.WEB_URL.matcher(input).matches();
  		    if (!isURL)
  		    {
  		        String urlString = input + "";
  		        if (URLUtil.isNetworkUrl(urlString))
  		        {
  		            try
  		            {
  		                new URL(urlString);
  		                isURL = true;
  		            } catch (Exception e)
  		            {
  		            }
  		        }
  		    }
  		    return isURL;
  		}

  		  /**
  		   * Returning true after loadUrl keeps every clicked link in the same WebView instead of
  		   * handing it to another app.
  		   */
  		  private class HelloWebViewClient extends WebViewClient {
  		        @Override
  		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
  		            view.loadUrl(url);
  		            return true;
  		        }
  		    }
}
