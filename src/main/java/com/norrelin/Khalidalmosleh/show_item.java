/*
 * Plays one audio item streamed from the url extra and shows its title, with buttons for
 * favorites, notes, sharing, email feedback, home and menu. onCreate runs the same network and
 * URL-form checks as show_all, then reads the row fields passed by show_all and wires the buttons.
 * The player is created, prepared and started in onResume and released in onPause. The activity
 * itself implements MediaPlayerControl, so the MediaController drives mPlayer through the
 * delegating methods below, and buffering progress reaches it through onBufferingUpdate and
 * bufferPercent.
 */
package com.norrelin.Khalidalmosleh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.TextView;
import android.widget.Toast;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;
import com.norrelin.Khalidalmosleh.data_base.favorite;

import java.net.URL;

public class show_item extends Activity implements MediaPlayerControl, OnBufferingUpdateListener {

	String url;
	MediaController mController;
	MediaPlayer mPlayer;
	/**
	 * Last percent reported by onBufferingUpdate; it stays 0 until the first callback.
	 */
	int bufferPercent = 0;
	ImageView coverImage;
	/**
	 * title keeps HTML font tags for display, while title_send is the same text without the red
	 * markers and is used for notes, sharing and the email subject.
	 */
	String id,title,topic,date,id_section,title_send;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.show_item);
		// to test if there is internet or not
    	String test_internet;
        if(!isConn()){
        	test_internet="false";
	 		Toast.makeText(show_item.this, "الرجاء التحقق من اتصالك بالانترنت انت غير متصل الان - سوف يتم توجيهك لضبط الاتصال بالانترنت الان .....", Toast.LENGTH_LONG).show();
	 		startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	     	finish();
        }
        else{
        	test_internet="true";
        	 if(!checkURL("http://www.lecture-site.example/")){
        		 test_internet="false";
        		 Toast.makeText(show_item.this, "يوجد لدينا مشكلة الان فى خوادمنا ... الرجاء حاول الدخول فى وقت لاحق", Toast.LENGTH_LONG).show();
       		   	 // As in show_all, finish() lets onCreate continue, so test_internet guards the
       		   	 // block below.
       		   	 finish();
        	 }
        }
        if(test_internet=="true"){
        	//get passed parameters
        	Bundle values = getIntent().getExtras();
        	if (values != null) {
        		id=values.getString("id");
        		id_section=values.getString("id_section");
        	    title = values.getString("title");
        	    // The feed marks a highlighted span with +-red-+ and -+red+-. For example
        	    // "a+-red-+b-+red+-c" gives title_send "abc" and title "a<font
        	    // color='#EE0000'>b</font>c". The title extra must be non-null for these replace
        	    // calls.
        	    this.title_send=title.replace("+-red-+", "");
        		this.title_send=title_send.replace("-+red+-", "");
        	    title=title.replace("+-red-+", "<font color='#EE0000'>");
    			title=title.replace("-+red+-", "</font>");
        	    topic = values.getString("topic");
        	    date = values.getString("date");
        	    url = values.getString("url");
        	}
       
        Button menu= (Button) findViewById(R.id.menu);
        Button share= (Button) findViewById(R.id.share);
    	Button comment= (Button) findViewById(R.id.comment);
    	Button notes= (Button) findViewById(R.id.notes);
    	Button home= (Button) findViewById(R.id.home);
    	TextView title_t=(TextView) findViewById(R.id.title);
    	final CheckBox favorite = (CheckBox) findViewById(R.id.favorite);
    	
    	//favorite button
    	final MySQLiteHelper db = new MySQLiteHelper(show_item.this);
    	
    	// id must be a decimal integer string; parseInt throws NumberFormatException otherwise,
    	// including when there were no extras and id is null.
    	int id_pro=Integer.parseInt(id);
    	favorite item=db.getFavorite(0,id_pro);
    	// The result of getFavorite is dereferenced, so it must return an object even when nothing
    	// is saved; the box starts checked only when its topic id equals this item's id.
    	if(item.getIdTopic()==id_pro){
    		 favorite.setChecked(true);
    	}
         favorite.setOnClickListener(new View.OnClickListener() {
  			@Override
  	        public void onClick(View v) {
  	            // The box state after the click picks the action: checked inserts a row (storing
  	            // title with its font tags, and id_section must also parse as an int), unchecked
  	            // deletes by topic id.
  	            if (favorite.isChecked()) {

  	                // add to favorites
  	            	db.insertItemFavorite(Integer.parseInt(id), Integer.parseInt(id_section), title, topic, date, url);
  	            } else {

  	                // remove from favorites
  	            	db.deleteFavorite(Integer.parseInt(id));
  	            }
  	        }
  	    });
    	title_t.setText(Html.fromHtml(title));
        home.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			Intent i = new Intent(show_item.this, MainActivity.class);
    			startActivity(i);
    			// finish() drops this screen, so Back from MainActivity does not return here; the
    			// menu button below leaves it open.
    			finish();
    			
    		}
    	});
        menu.setOnClickListener(new View.OnClickListener() {	
		public void onClick(View v) {
			Intent i = new Intent(show_item.this, menu.class);
			startActivity(i);
		
		}
	});

		coverImage = (ImageView) findViewById(R.id.coverImage);
		mController = new MediaController(this);
		// The controller is anchored to the root view, and onResume attaches this activity to it
		// as the MediaPlayerControl.
		mController.setAnchorView(findViewById(R.id.root));
		notes.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent(show_item.this, add_note.class);
				i.putExtra("id", id);
     		   	i.putExtra("id_section", id_section);
     		   	// Sends title_send so that add_note gets the title without the red markers.
     		   	i.putExtra("title", title_send);
     		   	i.putExtra("topic", topic);
     		   	i.putExtra("date", date);
     		   	i.putExtra("url", url);
     		   	startActivity(i);
			}
		});
		share.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				shareIt();
			}
			// Shares plain text through a chooser, with the cleaned title as subject and the audio
			// url as body.
			private void shareIt(){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = url;
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,title_send);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "شارك على : "));
			}
		});
		comment.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				sendEmail();
			}
		});

    	WebView myWebView = (WebView) findViewById(R.id.browser);
    	myWebView.setWebViewClient(new HelloWebViewClient());
    	myWebView.loadUrl("http://www.lecture-site.example/ar/xml.php?type=banner");
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new player is made on each resume because onPause releases the old one. prepare() is
		// synchronous, so this thread waits until the stream at url is ready. Any failure is
		// printed and leaves the player unstarted, but the controller is still attached below.
		mPlayer = new MediaPlayer();
		mPlayer.setOnBufferingUpdateListener(this);
		try {
            mPlayer.setDataSource(this, Uri.parse(url));
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
		coverImage.setImageResource(R.drawable.mm);
		mController.setMediaPlayer(this);
		mController.setEnabled(true);
	
	}

	@Override
	public void onPause() {
		super.onPause();
		// From here until the next onResume mPlayer is null, and the MediaPlayerControl methods
		// below dereference it directly.
		mPlayer.release();
		mPlayer = null;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Shows the playback controller whenever a touch reaches the activity without being
		// consumed by a child view.
		mController.show();
		return super.onTouchEvent(event);
	}

	

	@Override
	public int getBufferPercentage() {
		return bufferPercent;
	}

	/**
	 * This method and the four after it forward straight to mPlayer, so they need a prepared,
	 * unreleased player.
	 */
	@Override
	public int getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mPlayer.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	@Override
	public void pause() {
		mPlayer.pause();
		
	}

	@Override
	public void seekTo(int pos) {
		mPlayer.seekTo(pos);

	}

	@Override
	public void start() {
		mPlayer.start();

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// mPlayer calls this as the stream buffers, once onResume has registered this activity as
		// the listener; the value then feeds getBufferPercentage.
		bufferPercent = percent;

	}

	@Override
	public boolean canPause() {
		// canPause and both seek checks return true, so the controller offers pause and both seek
		// buttons.
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}
	@Override
	public int getAudioSessionId() {
		return 0;
	}
	
	// to test if there is internet or not
			public boolean isConn(){
		  	  		    ConnectivityManager connectivity= (ConnectivityManager) getSystemService(
		  	  		            Context.CONNECTIVITY_SERVICE);
		  	  		    return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
		  	  		}

		/**
		 * Same form-only check as in show_all: false for empty input, otherwise a WEB_URL match or
		 * an http/https string that java.net.URL accepts.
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

		//send email
	    private void sendEmail(){
	    	
	    	
	    	// SENDTO with a bare mailto URI resolves only to email apps; the recipient, the
	    	// cleaned title as subject and a fixed body go in as extras.
	    	Intent intent = new Intent(Intent.ACTION_SENDTO)
	    	    .setData(new Uri.Builder().scheme("mailto").build())
	    	    .putExtra(Intent.EXTRA_EMAIL, new String[] { "Support Team <contact@lecture-site.example>" })
	    	    .putExtra(Intent.EXTRA_SUBJECT, this.title_send)
	    	    .putExtra(Intent.EXTRA_TEXT, "محتوى التعليق");

	    	// Check for existence of email app
	    	ComponentName emailApp = intent.resolveActivity(getPackageManager());

	    	// When the resolved component equals this fallback, the code treats it the same as
	    	// finding no email app.
	    	ComponentName unsupportedAction =
	    	    ComponentName.unflattenFromString("com.android.fallback/.Fallback");

	    	if (emailApp != null && !emailApp.equals(unsupportedAction)) {
	    	    try {
	    	        // Launch supported email app
	    	        Intent chooser = Intent.createChooser(intent, "اختر وسيلة الارسال");
	    	        startActivity(chooser);
	    	        // Returning skips the toast; an ActivityNotFoundException instead falls
	    	        // through to it.
	    	        return;
	    	    } catch (ActivityNotFoundException e) {
	    	        // Failed even with choosing
	    	    }
	    	}

	    	// Nothing else can help
	    	Toast.makeText(show_item.this, "لايوجد لديك تطبيقات ارسال بريد الكترونى", Toast.LENGTH_LONG).show();
	    
	    }

	  private class HelloWebViewClient extends WebViewClient {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // As in show_all, every clicked banner link loads in this same WebView.
	            view.loadUrl(url);
	            return true;
	        }
	    }
}
