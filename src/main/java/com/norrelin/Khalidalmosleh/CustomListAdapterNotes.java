/*
 * Renders saved notes one row per position, showing the topic title and the note title from
 * parallel arrays. The title array sets the row count. Each row's delete button removes the note
 * by its numeric id through MySQLiteHelper. It then starts a new Notes activity and finishes the
 * current one, so the list is rebuilt from storage instead of being updated in place.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;

import java.util.List;

/**
 * Adapter that shows saved notes built from parallel arrays [id:id_topic:title_topic:title:topic]
 * 
 **/

public class CustomListAdapterNotes extends ArrayAdapter<String> {
	   private final Activity context;
	   /**
	    * Index i of each array belongs to row i, and id must parse as an integer for deleteNote.
	    */
	   private final String[] id; 
	   private final String[] id_topic; 
	   private final String[] title; 
	   private final String[] topic;
	   private final String[] title_topic;
	   private List<String> events;

	   public CustomListAdapterNotes(Activity context, String[] item_id, String[] item_id_topic,String[] item_title_topic,String[] item_title, String[] item_topic) {
	      // The row count comes from the title array; getView inflates its own row layout.
	      super(context, R.layout.item_within_list , item_title  );
	      this.context = context;
	      this.id = item_id;
	      this.id_topic = item_id_topic;
	      this.title = item_title;
	      this.topic = item_topic;
	      this.title_topic = item_title_topic; 
	 
	  }
	 	   
		@Override
		public View getView(final int position, View view, ViewGroup parent) {			
			
			LayoutInflater inflater = context.getLayoutInflater();
			// Each call inflates a new row and ignores the recycled view.
			View rowView= inflater.inflate(R.layout.item_within_list_notes, null, true);

			final MySQLiteHelper db = new MySQLiteHelper(this.context);	
			
			LinearLayout layout= (LinearLayout) rowView.findViewById(R.id.body_row);
			TextView title_topic_text = (TextView) rowView.findViewById(R.id.title_topic);
			TextView title_text = (TextView) rowView.findViewById(R.id.title);
			
			Button delete = (Button) rowView.findViewById(R.id.delete);
			
			// Delete the note and reopen the notes screen to refresh the list
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A non-numeric id makes parseInt throw before anything is deleted or any
					// navigation happens.
					db.deleteNote(Integer.parseInt(id[position]));
					
					Intent i = new Intent(context, Notes.class);	
					context.startActivity(i);	
					// Finishing the hosting activity keeps it from staying on the back stack under
					// the new notes screen.
					context.finish();
				}
			});
			
			
			title_topic_text.setText(title_topic[position]);
			title_text.setText(title[position]);			
			  
	         return rowView;
	   };

	}
