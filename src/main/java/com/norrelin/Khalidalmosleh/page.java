/*
 * Fills two TextViews from the launching intent's extras: the title as plain text and the topic
 * parsed as HTML, so its tags render instead of showing.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows the "title" extra and renders the HTML of the "topic" extra.
 */
public class page extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);

		Bundle values = getIntent().getExtras();
		// With no extras at all, neither view is touched.
		if (values != null) {
			TextView title = (TextView) findViewById(R.id.title);
			TextView topic = (TextView) findViewById(R.id.topic);
			title.setText(values.getString("title"));
			topic.setText(Html.fromHtml(values.getString("topic")));
		}
	}
}
