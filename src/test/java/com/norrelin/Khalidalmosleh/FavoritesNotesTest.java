/*
 * Checks that favorites and notes reach the SQLite store and come back from it, both through the
 * screens and directly through MySQLiteHelper. A fresh helper is made before each test. The
 * lecture list comes from FeedTest.declaim, so its rows are the feed server's section 329, with
 * lecture ids 1, 2 and 3 at positions 0, 1 and 2. tap and popup act on one list row and return the
 * next started intent, which the tests then hand to the next activity.
 */
package com.norrelin.Khalidalmosleh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.norrelin.Khalidalmosleh.data_base.MySQLiteHelper;
import com.norrelin.Khalidalmosleh.data_base.notes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** Favorites and notes, from the list rows, show_item, the favorite screen and the notes screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesNotesTest {
	MySQLiteHelper db;

	@BeforeClass
	public static void feed() throws Exception {
		FeedStandIn.up();
	}

	@Before
	public void database() {
		db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
	}

	static Intent tap(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// The position also serves as the row id; getChildAt only finds rows that are currently
		// laid out.
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	static Intent popup(show_all screen, int position, int choice) {
		((ListView) screen.findViewById(R.id.list)).getChildAt(position).findViewById(R.id.menu).performClick();
		// The row's menu button opens a PopupMenu, and the shadow returns the last one shown so
		// that a choice can be fired by its id.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(popup.getMenu().performIdentifierAction(choice, 0));
		return shadowOf(screen).getNextStartedActivity();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void rowAndItemCheckboxesStoreAndRemoveFavorites() {
		show_all screen = FeedTest.declaim();
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Ticking row 0's checkbox stores a favorite; a freshly built row view then proves that
		// the checked state comes from the adapter's data and not from the view that was clicked.
		list.getChildAt(0).findViewById(R.id.favorite).performClick();
		View rebuilt = list.getAdapter().getView(0, null, list);
		assertTrue(((CheckBox) rebuilt.findViewById(R.id.favorite)).isChecked());
		// getFavorite(0, 1): id 0 matches no row, so the lookup goes by topic 1, the first
		// lecture; the last test shows this order.
		var stored = db.getFavorite(0, 1);
		assertEquals(329, stored.getIdSection());
		assertEquals("خطبة التقوى وأثرها", stored.getTitle());
		assertEquals("http://www.scholar.example/audio/1.mp3", stored.getUrl());

		show_item item = Robolectric.buildActivity(show_item.class, tap(screen, 0)).setup().get();
		CheckBox box = (CheckBox) item.findViewById(R.id.favorite);
		assertTrue(box.isChecked());
		// Unticking on show_item makes the lookup yield topic id 0, meaning nothing is stored for
		// topic 1; ticking again stores topic 1 once more.
		box.performClick();
		assertEquals(0, db.getFavorite(0, 1).getIdTopic());
		box.performClick();
		assertEquals(1, db.getFavorite(0, 1).getIdTopic());
	}

	@Test
	public void favoriteScreenListsStoredFavoritesCheckedAndOpensThem() {
		db.insertItemFavorite(7, 92, "درس", "موضوع", "2015-02-02", "http://www.scholar.example/audio/7.mp3");
		menu panel = Robolectric.buildActivity(menu.class).setup().get();
		favorite screen = AppTest.click(panel, R.id.favorite_t, favorite.class);
		assertTrue(panel.isFinishing());
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals(1, list.getCount());
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.favorite)).isChecked());
		Intent open = tap(screen, 0);
		assertEquals(show_item.class.getName(), open.getComponent().getClassName());
		// Ids travel in the intent as strings, though they are stored as ints.
		assertEquals("7", open.getStringExtra("id"));
		assertEquals("92", open.getStringExtra("id_section"));
		assertEquals("http://www.scholar.example/audio/7.mp3", open.getStringExtra("url"));
	}

	@Test
	public void noteIsWrittenThenPrefilledAndUpdated() {
		// Row 1 is lecture 2; its note choice starts add_note carrying that lecture's id and
		// title.
		Intent write = popup(FeedTest.declaim(), 1, R.id.note);
		assertEquals(add_note.class.getName(), write.getComponent().getClassName());
		add_note form = Robolectric.buildActivity(add_note.class, write).setup().get();
		((EditText) form.findViewById(R.id.title)).setText("عنوان");
		((EditText) form.findViewById(R.id.details)).setText("تفاصيل");
		form.findViewById(R.id.add).performClick();
		assertTrue(form.isFinishing());
		// The note is kept under topic 2 and records the lecture title next to the user's own
		// title and text.
		notes note = db.getNote(0, 2);
		assertEquals("خطبة بر الوالدين", note.getTitleTopic());
		assertEquals("عنوان", note.getTitle());
		assertEquals("تفاصيل", note.getTopic());

		// Building the form again from the same intent prefills the stored note, and saving then
		// updates it: still one row, the new title, and RESULT_OK with that title in the result
		// intent.
		form = Robolectric.buildActivity(add_note.class, write).setup().get();
		assertEquals("عنوان", text(form, R.id.title));
		assertEquals("تفاصيل", text(form, R.id.details));
		((EditText) form.findViewById(R.id.title)).setText("جديد");
		form.findViewById(R.id.add).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("جديد", shadowOf(form).getResultIntent().getStringExtra("title"));
		assertEquals("جديد", db.getNote(0, 2).getTitle());
		assertEquals(1, db.getAllNotes().size());

		// A search hit's title still holds the red markers; the notes button must strip them
		// before passing the title on.
		Intent hit = new Intent().putExtra("id", "2").putExtra("title", "خطبة +-red-+بر-+red+- الوالدين");
		show_item item = Robolectric.buildActivity(show_item.class, hit).setup().get();
		item.findViewById(R.id.notes).performClick();
		Intent fromItem = shadowOf(item).getNextStartedActivity();
		assertEquals(add_note.class.getName(), fromItem.getComponent().getClassName());
		assertEquals("2", fromItem.getStringExtra("id"));
		assertEquals("خطبة بر الوالدين", fromItem.getStringExtra("title"));
	}

	@Test
	public void notesScreenListsEditsReloadsAndDeletes() {
		db.insertItemNote(3, "خطبة فضل الصدقة", "أولى", "نص");
		db.insertItemNote(4, "شرح الورقات", "ثانية", "نص");
		Notes screen = AppTest.click(Robolectric.buildActivity(menu.class).setup().get(), R.id.note_t, Notes.class);
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		assertEquals("خطبة فضل الصدقة", ((TextView) list.getChildAt(0).findViewById(R.id.title_topic)).getText().toString());
		assertEquals("أولى", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

		Intent edit = tap(screen, 0);
		add_note form = Robolectric.buildActivity(add_note.class, edit).setup().get();
		assertEquals("أولى", text(form, R.id.title));
		((EditText) form.findViewById(R.id.title)).setText("معدلة");
		form.findViewById(R.id.add).performClick();
		// The form's result is handed back to the list screen by hand, and the rebuilt row shows
		// that its result handler reloaded the notes.
		shadowOf(screen).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertEquals("معدلة", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());

		// Deleting row 1 removes topic 4's note, restarts the notes screen and finishes this one.
		list.getAdapter().getView(1, null, list).findViewById(R.id.delete).performClick();
		assertEquals(1, db.getAllNotes().size());
		assertEquals(3, db.getAllNotes().get(0).getIdTopic());
		assertEquals(Notes.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void lookupsPreferIdThenLowestIdOfTopicAndDeleteFavoritesByTopic() {
		// The two notes for topic 5 get ids 1 and 2. With id 0 matching nothing, getNote falls
		// back to the topic and returns the lowest id, while id 2 is found directly.
		db.insertItemNote(5, "a", "first", "");
		db.insertItemNote(5, "a", "second", "");
		assertEquals("first", db.getNote(0, 5).getTitle());
		assertEquals("second", db.getNote(2, 5).getTitle());
		// When neither id 0 nor topic 6 matches, the result is a record with id 0 rather than
		// null.
		assertEquals(0, db.getNote(0, 6).getId());
		assertEquals(1, db.updatenote(new notes(2, "third", "x")));
		assertEquals("a", db.getNote(2, 0).getTitleTopic());

		// These get ids 1 and 2 for topic 8 and id 3 for topic 9; getFavorite(2, 9) matches id 2
		// first, so it returns y rather than topic 9's z.
		db.insertItemFavorite(8, 1, "x", "", "", "");
		db.insertItemFavorite(8, 1, "y", "", "", "");
		db.insertItemFavorite(9, 1, "z", "", "", "");
		assertEquals("y", db.getFavorite(2, 9).getTitle());
		// deleteFavorite takes a topic id and removes both of that topic's rows.
		db.deleteFavorite(8);
		assertEquals(1, db.getAllFavorite().size());
		assertEquals(9, db.getAllFavorite().get(0).getIdTopic());
	}
}
