/*
 * Edits or creates a note tied to one item. The item id arrives as an Intent extra, and the
 * database is asked for an existing note. The button then either updates that note or inserts a
 * new one before closing the screen.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;
import com.norrelin.Khalidalmosleh.data_base.notes;

public class add_note  extends Activity{
 
	int id;
	String id_section;
	String title;
	String topic;
	String date;
	String url;
	int ID_SQL;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar; must be called before setContentView
		setContentView(R.layout.add_note);
		
		   Bundle values = getIntent().getExtras();
		   if (values != null) {
		     // The id extra must be a numeric string, or parseInt throws; with no extras at all,
		     // id stays 0.
		     id=Integer.parseInt(values.getString("id"));
		     id_section = values.getString("id_section");
		     title = values.getString("title");
		     topic = values.getString("topic");
		     date = values.getString("date");
		     url = values.getString("url");
		   }
		
		   
		   final Button add= (Button) findViewById(R.id.add);
		   final EditText title_note= (EditText) findViewById(R.id.title);
		   final EditText details= (EditText) findViewById(R.id.details);

		   final MySQLiteHelper db =new MySQLiteHelper(add_note.this);
		   notes item=db.getNote(0, id);
		   
		   // A positive id means a stored note exists, so its text is shown for editing; otherwise
		   // the fields start empty, and ID_SQL decides insert versus update on click.
		   ID_SQL=item.getId();
			if(ID_SQL>0){
				 
				title_note.setText(item.getTitle());
				details.setText(item.getTopic());
			}
			 
		  // apply listener for click item
		  add.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {	
				 
				 	if(ID_SQL>0){
				 		db.updatenote(new notes(ID_SQL,title_note.getText().toString(),details.getText().toString()));
						Intent data = new Intent();
						data.putExtra("title",title_note.getText().toString());
						setResult(RESULT_OK, data);
					}else{
						// The insert path sets no result, so a caller waiting on this activity
						// receives RESULT_CANCELED.
						db.insertItemNote(id, title, title_note.getText().toString(),details.getText().toString());
					}
				 	finish();
			 }
		}); 
		   
		   
		   
		   
		   
	}
	
}
