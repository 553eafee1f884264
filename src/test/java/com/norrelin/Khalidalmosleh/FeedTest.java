/*
 * Covers the screens that read the feed. Each test reaches the lecture list through the home
 * screen's declaim button against the feed server's section 329, then checks the rows, search, the
 * player screen, the web banners and the offline path. declaim and row are shared with the other
 * test classes.
 */
package com.norrelin.Khalidalmosleh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The lecture lists from the feed stand-in, search, playing, banners and the offline path. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@BeforeClass
	public static void feed() throws Exception {
		FeedStandIn.up();
	}

	static show_all declaim() {
		show_all list = AppTest.click(AppTest.home(), R.id.declaim, show_all.class);
		// Idling the main looper runs the work that the list screen posted, so the rows are in
		// place before anything reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	static View row(show_all screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Asks the adapter for a new view instead of a ListView child, so rows that are not laid
		// out can be read too and show the current data.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void sectionListsItsLecturesWithStoredFavoritesChecked() {
		// A favorite stored for lecture 2 of section 329 before the list opens must show as the
		// checked box on row 1.
		new MySQLiteHelper(RuntimeEnvironment.getApplication()).insertItemFavorite(2, 329, "t", "", "", "");
		show_all screen = declaim();
		// url_xml holds the request URL; the declaim button picks section 329.
		assertEquals("http://www.scholar.example/ar/xml.php?action=section&type=voic&lang=ar&id=329", screen.url_xml);
		assertEquals(3, ((ListView) screen.findViewById(R.id.list)).getCount());
		assertEquals("خطبة بر الوالدين", ((TextView) row(screen, 1).findViewById(R.id.title)).getText().toString());
		assertFalse(((CheckBox) row(screen, 0).findViewById(R.id.favorite)).isChecked());
		assertTrue(((CheckBox) row(screen, 1).findViewById(R.id.favorite)).isChecked());
	}

	@Test
	public void searchReplacesListWithHitsShowingMatchInRed() {
		show_all screen = declaim();
		((EditText) screen.findViewById(R.id.value)).setText("بر");
		// The search text is URL-encoded into the request. The server wraps each match in red
		// markers, which the list turns into a colored span with the markers removed.
		screen.findViewById(R.id.search).performClick();
		assertTrue(screen.url_xml.endsWith("action=search&text=%D8%A8%D8%B1&type=voic&lang=ar&id=329"));
		assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getCount());
		Spanned title = (Spanned) ((TextView) row(screen, 0).findViewById(R.id.title)).getText();
		assertEquals("خطبة بر الوالدين", title.toString());
		ForegroundColorSpan red = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
		assertEquals("بر", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString());
		// The list colors the marked text with red 0xEE and no green or blue.
		assertEquals(Color.rgb(0xEE, 0, 0), red.getForegroundColor());
	}

	@Test
	public void tappedLectureOpensAndPlaysUnderTheController() {
		show_all screen = declaim();
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Position 2 is the third lecture, so the intent carries id 3 and section 329.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals("3", open.getStringExtra("id"));
		assertEquals("329", open.getStringExtra("id_section"));
		String url = open.getStringExtra("url");
		// Registers 60000 ms of media for the lecture's URL so that the shadow player can prepare
		// it and report a duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		show_item item = Robolectric.buildActivity(show_item.class, open).setup().get();
		assertEquals("خطبة فضل الصدقة", ((TextView) item.findViewById(R.id.title)).getText().toString());
		assertEquals(DataSource.toDataSource(url), shadowOf(item.mPlayer).getDataSource());
		// isPlaying, pause, seekTo and the getters are the controller's calls on show_item, which
		// reach mPlayer, as the pause check shows.
		assertTrue(item.isPlaying());
		item.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(item.mController.isShowing());
		item.pause();
		assertFalse(item.mPlayer.isPlaying());
		item.seekTo(30000);
		// Idled so that any seek work posted to the main looper runs before the position is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, item.getCurrentPosition());
		assertEquals(60000, item.getDuration());
		((MediaPlayer.OnBufferingUpdateListener) ReflectionHelpers.getField(item.mPlayer, "mOnBufferingUpdateListener"))
				.onBufferingUpdate(item.mPlayer, 40);
		// The listener that show_item registered is pulled out by reflection and called with 40
		// percent, which getBufferPercentage must then report.
		assertEquals(40, item.getBufferPercentage());
	}

	@Test
	public void bannersLoadTheSiteAndKeepTappedLinksInside() {
		Intent lecture = new Intent().putExtra("id", "1").putExtra("title", "t");
		// Each of these screens holds a banner WebView that loads the feed's banner page.
		android.app.Activity[] screens = {declaim(),
				Robolectric.buildActivity(show_item.class, lecture).setup().get(),
				Robolectric.buildActivity(Notes.class).setup().get(),
				Robolectric.buildActivity(favorite.class).setup().get()};
		for (android.app.Activity screen : screens) {
			WebView web = (WebView) screen.findViewById(R.id.browser);
			assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(".example/ar/xml.php?type=banner"));
			// Calling the client directly checks that it returns true and loads the link in the
			// same view.
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.scholar.example/x"));
			assertEquals("http://www.scholar.example/x", shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void withoutNetworkListAndItemFinishAfterToastAndSettings() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means the screens see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// create() alone is enough, since the toast, the settings intent and finish all happen
		// during onCreate.
		android.app.Activity[] screens = {Robolectric.buildActivity(show_all.class, new Intent()).create().get(),
				Robolectric.buildActivity(show_item.class, new Intent()).create().get()};
		for (android.app.Activity screen : screens) {
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("الرجاء التحقق من اتصالك"));
			assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
			assertTrue(screen.isFinishing());
		}
		// The offline list never fetches, so its feed field stays null.
		assertNull(((show_all) screens[0]).feed);
	}
}
