/*
 * Shows a screen with one button that opens a popup menu anchored to it. The menu's entries come
 * from the poupup_menu resource, and choosing any entry shows a short toast naming its title.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class item_within_list_poupup_menu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_within_list);
		final Button Button_menu=(Button) findViewById(R.id.menu);
		Button_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
			PopupMenu popup = new PopupMenu(item_within_list_poupup_menu.this, Button_menu);
			

			popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {				
					Toast.makeText(item_within_list_poupup_menu.this, "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
					// Returning true reports the click as handled, so no further menu handling
					// runs.
					return true;
				}
			});

			popup.show();//showing popup menu
			}
			
		});
	}
	
	
	
	
	
}
