/*
 * Robolectric tests that drive MainActivity, AddActivity and VerActivity through their views
 * against the "contacts" preference, which holds the notes as one JSON array string. Each test
 * seeds storage with store, starts screens with start, reads list rows through the adapter with
 * row and text, and checks both views and stored() afterwards. Screens are chained by taking the
 * intent a finishing activity started and building the next one from it. setUp runs before every
 * test so the list's background load completes inside the test.
 */
package com.obnolor.notes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	
	/**
	 * Two notes in stored order; the first body holds a URL so the view screen's link handling can
	 * be checked.
	 */
	private static final String TWO = "[{\"name\":\"Work\",\"letra\":\"W\",\"data\":\"01/02/2026\",\"texto\":\"see https://example.com\"},"
		+ "{\"name\":\"Shop\",\"letra\":\"S\",\"data\":\"03/04/2026\",\"texto\":\"milk\"}]";
	
	@Before
	public void setUp() {
		// _Refresh's AsyncTask then finishes in execute(), and its onPostExecute on the next idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}
	
	/**
	 * commit makes the value visible before the next activity is built.
	 */
	private void store(String json) {
		RuntimeEnvironment.getApplication().getSharedPreferences("contacts", Context.MODE_PRIVATE).edit().putString("contacts", json).commit();
	}
	
	private String stored() {
		// An empty default tells a missing value apart from a stored "[]".
		return RuntimeEnvironment.getApplication().getSharedPreferences("contacts", Context.MODE_PRIVATE).getString("contacts", "");
	}
	
	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() carries the activity through create, start and resume; idling then runs work
		// posted to the main thread, such as the load's onPostExecute.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
	
	private MainActivity main() {
		return start(MainActivity.class, null);
	}
	
	private ListView list(Activity a) {
		return a.findViewById(R.id.listview1);
	}
	
	private View row(Activity a, int index) {
		ListView lv = list(a);
		// Asks the adapter for the row directly with no recycled view, so row contents come from
		// the adapter's current data.
		return lv.getAdapter().getView(index, null, lv);
	}
	
	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
	
	private Menu openMenu(Activity a, int index) {
		row(a, index).findViewById(R.id.menu).performClick();
		// Clicking the row's menu view shows a popup, which the shadow exposes as the latest one.
		return ShadowPopupMenu.getLatestPopupMenu().getMenu();
	}
	
	private void choose(Menu menu, int index) {
		PopupMenu pop = ShadowPopupMenu.getLatestPopupMenu();
		// The listener is called directly because the popup is not clicked through its UI; idling
		// afterwards lets the chosen action finish.
		shadowOf(pop).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(index));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void listShowsStoredNotesAndRefreshReloads() throws Exception {
		store(TWO);
		MainActivity a = main();
		assertEquals(2, list(a).getAdapter().getCount());
		View first = row(a, 0);
		assertEquals("W", text(first, R.id.letra));
		assertEquals("Work", text(first, R.id.title));
		assertEquals("01/02/2026", text(first, R.id.data));
		assertEquals("Shop", text(row(a, 1), R.id.title));
		assertEquals(View.VISIBLE, list(a).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.vazio).getVisibility());
		
		store("[{\"name\":\"Trip\",\"letra\":\"T\",\"data\":\"05/06/2026\",\"texto\":\"\"}]");
		// The cast assumes the list sits directly inside the SwipeRefreshLayout.
		SwipeRefreshLayout sl = (SwipeRefreshLayout) list(a).getParent();
		// The refresh listener is read from its private field so onRefresh can be called as if the
		// user had swiped.
		java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(sl)).onRefresh();
		shadowOf(Looper.getMainLooper()).idle();
		// One note now, showing the list was reloaded from storage rather than kept.
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals("Trip", text(row(a, 0), R.id.title));
	}
	
	@Test
	public void listWithNoNotesShowsEmptyState() {
		MainActivity a = main();
		// Starting with nothing stored leaves "[]" in storage.
		assertEquals("[]", stored());
		assertEquals(View.VISIBLE, a.findViewById(R.id.vazio).getVisibility());
		assertEquals(View.GONE, list(a).getVisibility());
	}
	
	@Test
	public void searchFiltersByNameAndClearBringsAllBack() {
		store(TWO);
		MainActivity a = main();
		((EditText) a.findViewById(R.id.search)).setText("wor");
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals("Work", text(row(a, 0), R.id.title));
		// This image clears the search field, which brings back the full list.
		a.findViewById(R.id.imageview5).performClick();
		assertEquals("", ((EditText) a.findViewById(R.id.search)).getText().toString());
		assertEquals(2, list(a).getAdapter().getCount());
	}
	
	@Test
	public void addSavesTwoNotesThatTheListShowsInOrder() {
		MainActivity a = main();
		// A lower-case first title checks that letra is upper-cased; two rounds check that saves
		// append in order.
		for (String title : new String[] {"groceries", "Ideas"}) {
			a.findViewById(R.id._fab).performClick();
			// The list screen finishes when the add screen opens, which is why AddActivity starts
			// it again.
			assertTrue(a.isFinishing());
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(AddActivity.class.getName(), next.getComponent().getClassName());
			AddActivity add = start(AddActivity.class, next);
			((EditText) add.findViewById(R.id.edittext1)).setText(title);
			((EditText) add.findViewById(R.id.edittext2)).setText("body of " + title);
			add.findViewById(R.id.salvar).performClick();
			assertTrue(add.isFinishing());
			// The intent from AddActivity._back builds the next list screen, as the app would.
			a = start(MainActivity.class, shadowOf(add).getNextStartedActivity());
		}
		assertEquals(2, list(a).getAdapter().getCount());
		View first = row(a, 0);
		assertEquals("groceries", text(first, R.id.title));
		assertEquals("G", text(first, R.id.letra));
		// Compared with today's date in the same format that AddActivity writes.
		assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()), text(first, R.id.data));
		assertEquals("Ideas", text(row(a, 1), R.id.title));
		assertTrue(stored().contains("\"texto\":\"body of Ideas\""));
	}
	
	@Test
	public void addRefusesAnEmptyTitle() {
		// Seeded so initializeLogic parses an empty list.
		store("[]");
		AddActivity add = start(AddActivity.class, null);
		((EditText) add.findViewById(R.id.edittext2)).setText("text only");
		add.findViewById(R.id.salvar).performClick();
		assertEquals("A title is needed", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// Storage is unchanged, so the refused save wrote nothing.
		assertEquals("[]", stored());
	}
	
	@Test
	public void tapOpensTheNoteWithLinksAndCloseFinishes() {
		store(TWO);
		MainActivity a = main();
		row(a, 0).findViewById(R.id.layout).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VerActivity.class.getName(), next.getComponent().getClassName());
		VerActivity ver = start(VerActivity.class, next);
		assertEquals("Work", ((EditText) ver.findViewById(R.id.edittext1)).getText().toString());
		EditText body = ver.findViewById(R.id.edittext3);
		assertEquals("see https://example.com", body.getText().toString());
		// Links are detected in the body, so the URL must come back as a span.
		URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
		assertEquals("https://example.com", links[0].getURL());
		ver.findViewById(R.id.linear1).performClick();
		assertTrue(ver.isFinishing());
	}
	
	@Test
	public void deleteRemovesTheNoteFromStorageAndList() {
		store(TWO);
		MainActivity a = main();
		Menu menu = openMenu(a, 0);
		// Without a search the menu offers delete then share.
		assertEquals(2, menu.size());
		assertEquals("Delet", menu.getItem(0).getTitle().toString());
		assertEquals("Share", menu.getItem(1).getTitle().toString());
		choose(menu, 0);
		assertFalse(stored().contains("Work"));
		assertTrue(stored().contains("Shop"));
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals("Shop", text(row(a, 0), R.id.title));
	}
	
	@Test
	public void shareSendsNameAndTextAndIsAloneWhileSearching() {
		store(TWO);
		MainActivity a = main();
		((EditText) a.findViewById(R.id.search)).setText("sh");
		Menu menu = openMenu(a, 0);
		// While searching the menu holds share alone, so index 0 is share.
		assertEquals(1, menu.size());
		assertEquals("Share", menu.getItem(0).getTitle().toString());
		choose(menu, 0);
		assertEquals("wait a moment...", ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the name, a blank line, then the body.
		assertEquals("Shop\n\nmilk", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
