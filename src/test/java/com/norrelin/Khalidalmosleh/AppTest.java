/*
 * Drives the app through Robolectric, starting from its launcher intent and following button
 * clicks from screen to screen to check what each plain screen shows. click and home are shared
 * helpers that the other test classes reuse, and the feed server is started once before the tests
 * run.
 */
package com.norrelin.Khalidalmosleh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** The app's start and its plain screens: home, page, index, brightness, apps. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@BeforeClass
	public static void feed() throws Exception {
		FeedStandIn.up();
	}

	/**
	 * Clicks a button, checks that the next started intent names the expected activity class, then
	 * builds and fully sets up that activity from the same intent so its extras reach onCreate.
	 */
	static <T extends Activity> T click(Activity from, int button, Class<T> to) {
		from.findViewById(button).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(to, next).setup().get();
	}

	static MainActivity home() {
		// Resolves the launcher entry through the package manager rather than naming MainActivity,
		// so the manifest's launcher declaration is checked too.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norrelin.Khalidalmosleh");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void launcherOpensHomeScreenWithButtonsAndMenu() {
		MainActivity home = home();
		for (int id : new int[] {R.id.declaim, R.id.session, R.id.about_d, R.id.home, R.id.menu, R.id.contact, R.id.about}) {
			assertTrue(home.findViewById(id) instanceof Button);
		}
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real window.
		Menu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
		assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings));
	}

	@Test
	public void aboutScholarPageShowsTitleAndRenderedBio() {
		page page = click(home(), R.id.about_d, page.class);
		assertEquals("عن الشيخ", ((TextView) page.findViewById(R.id.title)).getText().toString());
		String bio = ((TextView) page.findViewById(R.id.topic)).getText().toString();
		assertTrue(bio.startsWith("من هو الشيخ"));
		// The absence of a raw heading tag shows that the topic extra went through Html.fromHtml.
		assertFalse(bio.contains("<h2"));
	}

	@Test
	public void homeButtonOpensHomeScreenAgain() {
		index index = click(home(), R.id.home, index.class);
		assertTrue(index.findViewById(R.id.declaim) instanceof Button);
	}

	@Test
	public void brightnessSliderSetsScreenBrightness() throws Exception {
		brightness screen = click(Robolectric.buildActivity(menu.class).setup().get(), R.id.light_t, brightness.class);
		((SeekBar) screen.findViewById(R.id.seek)).setProgress(51);
		// Setting progress to 51 fires onProgressChanged; 51 / 255 = 0.2 is the expected window
		// brightness.
		assertEquals(51, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0.2f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void aboutAppsLoadsCompanyAppsPage() {
		// Two hops: from home to the about screen, then its apps button to the WebView screen.
		apps apps = click(click(home(), R.id.about, about.class), R.id.apps, apps.class);
		assertEquals("http://studio.example/apps", shadowOf((WebView) apps.findViewById(R.id.browser)).getLastLoadedUrl());
	}
}
