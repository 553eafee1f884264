/*
 * Lists the saved favorites from the local database, opens a tapped one in show_item, and shows a
 * web banner. process_ListView copies each favorite's fields into parallel arrays indexed by list
 * position. The adapter and the click listener both read those same arrays, so the arrays must
 * stay equal in length and order.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;

import java.util.Arrays;
import java.util.List;

public class favorite extends Activity {

	
	/**
	 * Parallel arrays filled by process_ListView, where index i in each describes row i of the
	 * list.
	 */
	String item_id[];
	String id_favorite[];
	String item_id_section[];
	String item_title[];
	String item_topic[];
	String item_date[];
	String item_url[];
	ListView list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		
		process_ListView();
		
		 final Button menu=(Button) findViewById(R.id.menu);
	     final Button home=(Button) findViewById(R.id.home);
	     
	     
		 home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(favorite.this,MainActivity.class);
				startActivity(i);
				// finish removes this screen from the back stack so going back from home does not
				// return here, unlike the menu button, which keeps it.
				finish();
			}
		});
		 
		 menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i=new Intent(favorite.this,menu.class);
					startActivity(i);
				}
		 });
		 

		 // banner
		 
		    final WebView webView=(WebView) findViewById(R.id.browser);	    
			webView.setWebViewClient(new HelloWebViewClient());
			final String home_page="http://www.sheikh.example/ar/xml.php?type=banner";
			webView.loadUrl(home_page);	
		 
		 
		 
		 
		 
		
	}//end onCreate
	
	
	private void process_ListView() {

		
		MySQLiteHelper db=new MySQLiteHelper(favorite.this);
		List<com.norrelin.Khalidalmosleh.data_base.favorite> List_items=db.getAllFavorite();
		String list_idTopic[]=new String[List_items.size()];
		for(int i=0;i<List_items.size();i++){
			
        	list_idTopic[i]=String.valueOf(List_items.get(i).getIdTopic());
    	}
		
		 item_id=new String[List_items.size()];
		 id_favorite=new String[List_items.size()];
		
		 for(int i=0;i<List_items.size();i++){
			 item_id[i]=String.valueOf(List_items.get(i).getIdTopic());
			   // list_idTopic is built from this same list, so the lookup always matches and every
			   // entry becomes "1"; for example, two favorites give id_favorite {"1","1"}.
			   if(Arrays.asList(list_idTopic).contains(String.valueOf(List_items.get(i).getIdTopic()))){
				

				   id_favorite[i]="1";
			   }else{
			
				   id_favorite[i]="0";
			   }
		}
		 
		 item_id_section=new String[List_items.size()];
		 for(int i=0;i<List_items.size();i++){
			item_id_section[i]=String.valueOf(List_items.get(i).getIdSection());
    	}
		 
		  item_title=new String[List_items.size()];
		 for(int i=0;i<List_items.size();i++){
			item_title[i]=List_items.get(i).getTitle();
    	}
		 
		 item_topic=new String[List_items.size()];
		 for(int i=0;i<List_items.size();i++){
			item_topic[i]=List_items.get(i).getTopic();
    	}
		 
		 item_date=new String[List_items.size()];
		 for(int i=0;i<List_items.size();i++){
			item_date[i]=List_items.get(i).getDate();
    	}
		 
		 item_url=new String[List_items.size()];
		 for(int i=0;i<List_items.size();i++){
			item_url[i]=List_items.get(i).getUrl();
    	}
		 
		 
		 
		 // list adapter
	final	CustomListAdapter adapter=new CustomListAdapter(favorite.this,item_id,item_id_section,item_title,item_topic,item_date,item_url,id_favorite);
		list =(ListView)findViewById(R.id.list);
		list.setAdapter(adapter);
		
		
		
		// listener action 
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				
				
				 
				 // position is the tapped row index, which matches the array index because the
				 // adapter received these arrays in the same order.
				 String id_mp3=item_id[position];
				 String id_section=item_id_section[position];
				 String title=item_title[position];
				 String topic=item_topic[position];
				 String date=item_date[position];
				 String url=item_url[position];
				 
                 Intent i=new Intent(favorite.this,show_item.class);
                 
                 // All six values go as String extras, the id included, under the same keys
                 // add_note reads.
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
	
	
	
	 private class HelloWebViewClient extends WebViewClient {
		
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the requested URL in this same view and returning true keeps links
				// clicked in the banner inside the WebView rather than handing them to another
				// app.
				view.loadUrl(url);
				return true;
			}
	 }
}
