/*
 * Renders one list row per position from seven parallel string arrays, with the title array
 * setting the row count. Each row shows the title with marked spans drawn in red. A favorite
 * checkbox inserts or deletes a favorite record through MySQLiteHelper and writes the new flag
 * back into id_favorite, so rows rebuilt later show the stored state. A menu button opens a popup
 * that shares the row's url, opens a mail composer, or starts add_note with the row's fields as
 * extras.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;

/**
 * Adapter that shows list rows built from parallel arrays [id:id_section:title:topic:date:url:id_favorite]
 * 
 **/

public class CustomListAdapter extends ArrayAdapter<String> {
	   private final Activity context;
	   /**
	    * Index i of each array belongs to row i, and every array must be at least as long as
	    * title. id and id_section must parse as integers for the favorite calls.
	    */
	   private final String[] id; 
	   private final String[] id_section; 
	   private final String[] title; 
	   private final String[] topic;
	   private final String[] date;
	   private final String[] url;
	   /**
	    * Holds "1" for a favorite row. The adapter keeps the caller's array reference and writes
	    * into it on each toggle.
	    */
	   private final String[] id_favorite;
	   
	   public CustomListAdapter(Activity context, String[] item_id, String[] item_id_section,String[] item_title,String[] item_topic, String[] item_date,String[] item_url,String[] item_id_favorite) {
	      // Only the title array goes to ArrayAdapter, so its length is the number of rows.
	      super(context, R.layout.item_within_list , item_title  );
	      this.context = context;
	      this.id = item_id;
	      this.id_section = item_id_section;
	      this.title = item_title;
	      this.topic = item_topic;
	      this.date = item_date;
	      this.url = item_url;	      
	      this.id_favorite = item_id_favorite;
	 
	  }
	 
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// A new helper is made on each getView call and captured by the checkbox listener
			// below.
			final MySQLiteHelper db = new MySQLiteHelper(this.context);	
			
			LayoutInflater inflater = context.getLayoutInflater();
			// A new row is inflated on every call and the recycled view argument is ignored, so a
			// row's look comes only from the arrays.
			final View rowView= inflater.inflate(R.layout.item_within_list, null, true);
					
			 TextView title_text = (TextView) rowView.findViewById(R.id.title);
			 final CheckBox favorite = (CheckBox) rowView.findViewById(R.id.favorite);			 

			 // Only an exact "1" checks the box; null or any other value leaves it unchecked.
			 if ("1".equals(this.id_favorite[position])){
				 favorite.setChecked(true);				 
			 }
			 
			 favorite.setOnClickListener(
				 new OnClickListener() {
					 @Override
					 public void onClick(View v) {		
						 // isChecked already holds the new state when the click arrives. Checking
						 // inserts the row and unchecking deletes it by id; the flag follows, so a
						 // row rebuilt after scrolling shows the stored state.
						 id_favorite[position] = favorite.isChecked() ? "1" : "0";
						 if(favorite.isChecked()) {
							 db.insertItemFavorite(
									 Integer.parseInt(id[position]),
									 Integer.parseInt(id_section[position]),
									 title[position],
									 topic[position],
									 date[position],
									 url[position]);							
					     } else {
							 db.deleteFavorite(Integer.parseInt(id[position]));

					     }						 
				 	 }
				 }
		     );		 
			 
			 final Button Button_menu = (Button) rowView.findViewById(R.id.menu);
			 Button_menu.setOnClickListener(
				new OnClickListener() {
				@Override
					public void onClick(View v) {
					// The popup is anchored to this row's menu button.
					PopupMenu popup = new PopupMenu(context, Button_menu);					
					popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

					popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
					@Override
						public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {

						case R.id.share:	
							shareIt();
							break;
						case R.id.send:
							sendEmail();
							break;
						case R.id.note:
							// The row's fields go to add_note as string extras, with the red
							// markers stripped from the title.
							Intent i = new Intent(context, add_note.class);
							i.putExtra("id", id[position]);
							i.putExtra("id_section", id_section[position]);
							String title_send = title[position].replace("+-red-+", "").replace("-+red+-", "");
							i.putExtra("title", title_send);
							i.putExtra("topic", topic[position]);
							i.putExtra("date", date[position]);
							i.putExtra("url", url[position]);							
							context.startActivity(i);	
							break;								
						}
						// Returning true marks the click as handled for every item, including ids
						// not matched above.
						return true;
						}			
						
						private void shareIt() {
							// The red markers are removed, so "a +-red-+b-+red+- c" becomes "a b
							// c".
							String title_send = title[position].replace("+-red-+", "").replace("-+red+-", "");
							Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							String shareBody = url[position];
							sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title_send);
							sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
							context.startActivity(Intent.createChooser(sharingIntent, "شارك على : "));
						}						
					
						private void sendEmail() {
							String title_send = title[position].replace("+-red-+", "").replace("-+red+-", "");
							
							// ACTION_SENDTO with a bare mailto: URI resolves only to apps that
							// handle mail. Recipient, subject and body are passed as extras.
							Intent intent = new Intent(Intent.ACTION_SENDTO)
						    .setData(new Uri.Builder().scheme("mailto").build())
						    .putExtra(Intent.EXTRA_EMAIL, new String[]{"Contact <contact@mail.example>"})
						    .putExtra(Intent.EXTRA_SUBJECT, title_send)
						    .putExtra(Intent.EXTRA_TEXT, "محتوى التعليق");
						    // If nothing resolves, or the resolved activity is the system fallback
						    // component, the chooser is skipped and the toast below is shown.
						    ComponentName emailApp = intent.resolveActivity(context.getPackageManager());
						    ComponentName unsupportedAction = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
						    if (emailApp != null && !emailApp.equals(unsupportedAction))
						        try {							        	
							            Intent chooser = Intent.createChooser(intent, "اختر وسيلة الارسال");
							            context.startActivity(chooser);
						            return;
						        }
						        catch (ActivityNotFoundException ex) {
						            // no usable mail app; fall through to the toast below
						        }
						    // Reached when no mail app resolves or when starting the chooser
						    // throws ActivityNotFoundException.
						    Toast.makeText(context, "لايوجد لديك تطبيقات ارسال بريد الكترونى", Toast.LENGTH_LONG).show();
						 }						
					});
					
					popup.show();					
					}
				}
			);			 
			 
			 // Text wrapped in +-red-+ ... -+red+- is shown in red
			 title_text.setText(Html.fromHtml(title[position].replace("+-red-+", "<font color='#EE0000'>").replace("-+red+-", "</font>")));			 
			  
	         return rowView;
	   };
	}
