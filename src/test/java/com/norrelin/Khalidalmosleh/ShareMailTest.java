/*
 * Checks the intents the app sends out: sharing, mail, the store and social links, plus the about
 * screen, the menu panel and a popup demo. Most actions go through a chooser, so chosen unwraps it
 * to the intent inside. resolvable registers a handler activity so that an intent counts as
 * resolvable; until one is registered, the mail actions show a toast instead of starting anything.
 */
package com.norrelin.Khalidalmosleh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Sharing, email, the about screen, the menu panel and the popup demo. */
@RunWith(RobolectricTestRunner.class)
public class ShareMailTest {
	/**
	 * The toast text expected when no app answers a mailto intent.
	 */
	static final String NO_MAIL = "لايوجد لديك تطبيقات ارسال بريد الكترونى";

	@BeforeClass
	public static void feed() throws Exception {
		FeedStandIn.up();
	}

	static Intent resolvable(Intent intent) {
		// The package manager shadow will report this handler for the given intent.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "org.example.handler";
		info.activityInfo.name = "org.example.handler.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
		return intent;
	}

	/** The intent that a chooser started by this click wraps. */
	static Intent chosen(Activity screen, int button, String action) {
		screen.findViewById(button).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real intent in EXTRA_INTENT.
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, inner.getAction());
		return inner;
	}

	static show_item hit() {
		// Opens show_item as a search hit whose title still holds the red markers, so that shares
		// and mails must drop them.
		Intent open = new Intent().putExtra("id", "2").putExtra("title", "خطبة +-red-+بر-+red+- الوالدين")
				.putExtra("url", "http://www.scholar.example/audio/2.mp3");
		return Robolectric.buildActivity(show_item.class, open).setup().get();
	}

	@Test
	public void rowAndItemShareTitleWithoutMarkersAndUrl() {
		// Row 1 is lecture 2, whose URL matches the one given to hit, so both paths must build the
		// same SEND intent.
		Intent fromRow = FavoritesNotesTest.popup(FeedTest.declaim(), 1, R.id.share);
		Intent row = fromRow.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent item = chosen(hit(), R.id.share, Intent.ACTION_SEND);
		for (Intent send : new Intent[] {row, item}) {
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals("خطبة بر الوالدين", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals("http://www.scholar.example/audio/2.mp3", send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void commentMailsTheTitleOrToastsWithoutMailApp() {
		// With no mail handler registered, the row's send choice shows the no-mail toast.
		FavoritesNotesTest.popup(FeedTest.declaim(), 1, R.id.send);
		assertEquals(NO_MAIL, ShadowToast.getTextOfLatestToast());
		// Once a handler for a mailto intent is registered, the app's mail intents resolve and the
		// same choice starts a chooser.
		resolvable(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
		Intent row = FavoritesNotesTest.popup(FeedTest.declaim(), 1, R.id.send).getParcelableExtra(Intent.EXTRA_INTENT);
		Intent item = chosen(hit(), R.id.comment, Intent.ACTION_SENDTO);
		for (Intent mail : new Intent[] {row, item}) {
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto", mail.getData().getScheme());
			// One recipient, and the subject is the title without markers.
			assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
			assertEquals("خطبة بر الوالدين", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void contactMailsFromHomeMenuAndAboutOrToasts() {
		Activity[] screens = {AppTest.home(), Robolectric.buildActivity(menu.class).setup().get(),
				Robolectric.buildActivity(about.class).setup().get()};
		int[] buttons = {R.id.contact, R.id.contact_t, R.id.send};
		for (int i = 0; i < screens.length; i++) {
			screens[i].findViewById(buttons[i]).performClick();
			// Nothing is started while no mail app exists, and all three screens show the same
			// toast.
			assertNull(shadowOf(screens[i]).getNextStartedActivity());
			assertEquals(NO_MAIL, ShadowToast.getTextOfLatestToast());
		}
		resolvable(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
		for (int i = 0; i < screens.length; i++) {
			Intent mail = chosen(screens[i], buttons[i], Intent.ACTION_SENDTO);
			assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("@"));
			// None of the screens closes itself after sending.
			assertFalse(screens[i].isFinishing());
		}
	}

	@Test
	public void aboutRatesFollowsOpensCompanyPageAndSharesStoreLink() {
		about screen = AppTest.click(AppTest.home(), R.id.about, about.class);
		screen.findViewById(R.id.evaluation).performClick();
		// The first tap asks for the market URI; with activity checking off, Robolectric records
		// the start even without a handler.
		assertEquals("market://details?id=com.norrelin.Khalidalmosleh", shadowOf(screen).getNextStartedActivity().getDataString());
		// With checking on, an unresolvable start fails, and the app falls back to the web store
		// link, which is registered as resolvable just below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String web = "https://play.google.com/store/apps/details?id=com.norrelin.Khalidalmosleh";
		resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
		screen.findViewById(R.id.evaluation).performClick();
		assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
		// Turned off again so the later starts in this test are not checked.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		screen.findViewById(R.id.twitter).performClick();
		Intent twitter = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("https://twitter.com/studio_example", twitter.getDataString());

		// The about screen's own about button opens page with its own title and text.
		page company = AppTest.click(screen, R.id.about, page.class);
		assertEquals("عن البرنامج", ((TextView) company.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) company.findViewById(R.id.topic)).getText().toString().contains("studio.example"));

		Intent share = chosen(screen, R.id.share, Intent.ACTION_SEND);
		// Sharing the app sends the web store link.
		assertEquals(web, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuPanelSlidesInOpensTilesAndSlidesOut() {
		// Parallel arrays pairing each tile with the screen it must open; a fresh panel is built
		// for each tile because most tiles finish it.
		int[] tiles = {R.id.light_t, R.id.home_t, R.id.about_t, R.id.about_pro_t, R.id.favorite_t, R.id.note_t};
		Class<?>[] targets = {brightness.class, MainActivity.class, page.class, about.class, favorite.class, Notes.class};
		for (int i = 0; i < tiles.length; i++) {
			menu panel = Robolectric.buildActivity(menu.class).setup().get();
			panel.findViewById(tiles[i]).performClick();
			assertEquals(targets[i].getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
			// Every tile except the first, brightness, finishes the panel.
			assertEquals(i > 0, panel.isFinishing());
		}
		menu panel = Robolectric.buildActivity(menu.class).setup().get();
		// The panel slides in from the right, its window is 350 wide, and back slides it out to
		// the left.
		assertEquals(R.anim.trans_right_in, shadowOf(panel).getPendingTransitionEnterAnimationResourceId());
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) panel.getWindow().getDecorView().getLayoutParams();
		assertEquals(350, lp.width);
		panel.onBackPressed();
		assertTrue(panel.isFinishing());
		assertEquals(R.anim.trans_left_in, shadowOf(panel).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.trans_left_out, shadowOf(panel).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void popupDemoToastsTheChosenTitle() {
		item_within_list_poupup_menu demo = Robolectric.buildActivity(item_within_list_poupup_menu.class).setup().get();
		demo.findViewById(R.id.menu).performClick();
		assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.note, 0));
		// The demo's popup shows the chosen item's title in a toast after a fixed prefix.
		assertEquals("You Clicked : ملاحظة", ShadowToast.getTextOfLatestToast());
	}
}
