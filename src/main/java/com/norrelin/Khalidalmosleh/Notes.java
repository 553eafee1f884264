/*
 * Lists saved notes from the local SQLite helper and opens add_note for the tapped one, reloading
 * the list when that screen returns RESULT_OK. Rows are copied into five parallel String arrays
 * indexed by list position, which both the adapter and the click handler read, so they must stay
 * in step with List_items. A WebView loads a remote banner page and keeps any followed links
 * inside itself.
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
import com.norrelin.Khalidalmosleh.data_base.notes;

import java.util.List;

public class Notes extends Activity {
	/**
	 * Snapshot of all notes; replaced on each reload and the source for the parallel arrays below.
	 */
	List<notes> List_items;
	MySQLiteHelper db ;
	ListView list;
	String[] item_id;
	String[] item_id_topic;
	String[] item_title_topic;
	String[] item_title;
	String[] item_topic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes);
		// db is created before getAllNotes and kept as a field so onActivityResult can query it
		// again.
		db = new MySQLiteHelper(this);
		List_items  = db.getAllNotes();
		process_ListView();
		final Button menu = (Button) findViewById(R.id.menu);
		final Button home =  (Button) findViewById(R.id.home);
		home.setOnClickListener( new View.OnClickListener() {
		public void onClick(View view) {
		
			Intent i = new Intent(Notes.this, MainActivity.class);
			startActivity(i);
			// finish removes Notes from the back stack, so Back from MainActivity does not return
			// here; the menu button below leaves Notes in place.
			finish();
		}
	});
		
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			
				Intent i = new Intent(Notes.this, menu.class);
				startActivity(i);
			}
		});
		
		WebView webView = (WebView) findViewById(R.id.browser);
		webView.setWebViewClient(new HelloWebViewClient());
		webView.loadUrl("http://www.scholar.example/ar/xml.php?type=banner");
	}	
	private void process_ListView() {
	
		
		// Five passes over the same list, one per column; an empty list gives zero-length arrays
		// and an empty ListView. Slot i of every array belongs to List_items.get(i), so a click
		// position indexes all five consistently.
		item_id = new String[List_items.size()];
		for (int i = 0; i < List_items.size(); i++) {
			item_id[i] = String.valueOf(List_items.get(i).getId());
		}
		item_id_topic = new String[List_items.size()];
		for (int i = 0; i < List_items.size(); i++) {
			item_id_topic[i] = String.valueOf(List_items.get(i).getIdTopic());
		}
		item_title_topic = new String[List_items.size()];
		for (int i = 0; i < List_items.size(); i++) {
			item_title_topic[i] = List_items.get(i).getTitleTopic();
		}
		
		item_title = new String[List_items.size()];
		for (int i = 0; i < List_items.size(); i++) {
			item_title[i] = List_items.get(i).getTitle();
		}
		item_topic = new String[List_items.size()];
		for (int i = 0; i < List_items.size(); i++) {
			item_topic[i] = List_items.get(i).getTopic();
		}
			// A fresh adapter is built on each call, so a reload replaces the old rows rather than
			// appending to them.
			CustomListAdapterNotes adapter  = new CustomListAdapterNotes(this,item_id,item_id_topic,item_title_topic,item_title,item_topic);
			list = (ListView) findViewById(R.id.list);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String itemId = item_id[position];
				String id_topic = item_id_topic[position];
				String titleTopic = item_title_topic[position];
				String title = item_title[position];
				String topic = item_topic[position];
			
			
				Intent i = new Intent(Notes.this, add_note.class);
				// add_note gets the note's topic id under "id" plus the note's title and topic
				// text; id_section, date and url are sent as int 0 extras rather than strings.
				i.putExtra("id", id_topic);
				i.putExtra("id_section", 0);
				i.putExtra("title", title);
				i.putExtra("topic", topic);
				i.putExtra("date", 0);
				i.putExtra("url", 0);
				// Request code 1 is the one onActivityResult checks before reloading.
				startActivityForResult(i,1);

			}

		});
	}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only a RESULT_OK reply to request 1 triggers a reload; cancelling add_note leaves
	        // the list as it was.
	        if (resultCode == RESULT_OK && requestCode == 1) {
				Bundle extras = data.getExtras();
				extras.getString("title");
		
		        // Reads the table again and rebuilds the arrays and adapter, so changes made in
		        // add_note show up.
		        List_items  = db.getAllNotes();
		        process_ListView();
	        }
		}
		/**
		 * Loading the URL in the same view and returning true keeps link navigation inside the
		 * WebView instead of handing it to an external browser.
		 */
		private class HelloWebViewClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		}

	}
