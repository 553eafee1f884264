/*
 * Runs an about screen whose buttons each launch something outside it: a store page for rating, a
 * social profile, the apps or page activity, a share chooser, or an email composer. Each click
 * handler builds an Intent and starts it at once, and no state passes between handlers. Rating and
 * email handle devices with no matching app: rating retries with a web link, and email shows a
 * toast.
 */
package com.norrelin.Khalidalmosleh;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class about extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		Button send=(Button) findViewById(R.id.send);
		Button apps=(Button) findViewById(R.id.apps);
		Button evaluation=(Button) findViewById(R.id.evaluation);
		Button share=(Button) findViewById(R.id.share);
		Button about=(Button) findViewById(R.id.about);
	    Button twitter=(Button) findViewById(R.id.twitter);
		
		
	    
	    evaluation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String appPackageName = getPackageName();
			    try {
			        // The market: scheme opens the store app directly; if no activity handles it,
			        // startActivity throws ActivityNotFoundException and the catch retries with
			        // the equivalent https link, which a browser can open.
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			    } catch (ActivityNotFoundException anfe) {
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			    }
			}
		});
	    
	    twitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("https://twitter.com/studio_example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		apps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			
				Intent i=new Intent(about.this,apps.class);
				startActivity(i);

			}
		});
		
		
		
		
		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				

				// Paragraphs use dir='RTL' so right-to-left text lays out correctly, while the LTR
				// spans keep the embedded domain and address in left-to-right order; the string is
				// handed to page as the topic extra.
				String about="<h2 dir='RTL'>&nbsp;</h2>"
				           + "<p dir='RTL'><span style='color:#0000ff;'>تعريف بالشركة</span></p>"
						   + "<p dir='RTL'>"
				           + "مؤسسة مثال لتقنية الاتصالات والمعلومات، نسعى لتقديم أفضل خدمة للمواقع العربية والإسلامية بعدة لغات عالمية، وكذلك إنشاء تطبيقات الجوال للآيفون والأندرويد."
				           + "</p>"
				           + "<p dir='RTL'>"
				           + "&nbsp;"
				           + "أسعار خاصة للمواقع والتطبيقات الإسلامية."
				           + "</p>"
				           + "<p dir='RTL'>"
				           + "<span style='color:#ff0000;'>للتواصل:</span>"
				           + "</p>"
				           + "<p dir='RTL'>"
				           + "موقعنا: <span dir='LTR'>studio.example</span>"
				           + "</p>"
				           + "<p dir='RTL'>"
				           + "الاتصال على <span dir='LTR'>whatsApp</span>: 00000000000000"
						   + "</p>"
				           + "<p dir='RTL'>"
				           + "الاتصال على البريد: <span dir='LTR'>admin@studio.example</span>"
				           + "</p>";
				
			
				Intent i=new Intent(about.this,page.class);
				i.putExtra("title", "عن البرنامج");
				i.putExtra("topic",about);
				startActivity(i);
				
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
            shareIt();
			}
			 private void shareIt() {
		         
		            // The shared text is the store web link built from this app's own package
		            // name, so it needs no hard-coded id.
		            final String app_name = getPackageName(); 
		         
		            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		            sharingIntent.setType("text/plain");
		            String shareBody = "https://play.google.com/store/apps/details?id="+app_name;
		            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "خطب ومحاضرات الشيخ أد سالم الراشد");
		            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		            // Wrapping in a chooser makes the system list each app that accepts plain text
		            // under the given title instead of silently using a default.
		            startActivity(Intent.createChooser(sharingIntent, "شارك على : "));
				}
		});
		
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail();
			}

		});
	}
	
private void sendEmail() {
	      
	         
	    // ACTION_SENDTO with a bare mailto: URI limits matches to email apps; the recipient,
	    // subject and body travel as extras rather than inside the URI.
	    Intent intent = new Intent(Intent.ACTION_SENDTO)
	    .setData(new Uri.Builder().scheme("mailto").build())
	            .putExtra(Intent.EXTRA_EMAIL,
	                    new String[] {
	            		"فضيلة الشيخ الدكتور : سالم الراشد <contact@sheikh.example>",
	                    })
	            .putExtra(Intent.EXTRA_SUBJECT, "الموضوع")
	            .putExtra(Intent.EXTRA_TEXT, "المقترح");

	         
	    ComponentName emailApp = intent.resolveActivity(getPackageManager());
	    // resolveActivity returns null when nothing handles the intent, and a match on this
	    // fallback component is treated the same as no match.
	    ComponentName unsupportedAction = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
	    if (emailApp != null && !emailApp.equals(unsupportedAction))
	        try {
	 
	            // chooser with a custom title
	            Intent chooser = Intent.createChooser(intent, "اختر وسيلة الارسال");
	            startActivity(chooser);
	            return;
	        }
	        catch (ActivityNotFoundException ex) {
	            // falls through to the toast below
	        }

	         
	    // Reached when no usable email app resolved or the chooser launch threw; the early return
	    // skips it on success.
	    Toast.makeText(this, "لايوجد لديك تطبيقات ارسال بريد الكترونى", Toast.LENGTH_LONG).show();
	}

}
