package com.quarirel.diziizle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.news.sozcu2.R;
import com.news.sozcu2.SiteTest;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The series corner through its screens, against pages served by the site stand-in. */
public class DiziTest extends SiteTest {

	static final String SITE = "http://www.ddizi.org/";
	/**
	 * The playable address expected for part /a/1, built by video("a1.mp4").
	 */
	static final String A1 = SITE + "fb/gizli/a1.mp4";

	/**
	 * Builds a video-js-box whose source is SITE + fb/gizli/ + ad; for a part page like this, that
	 * source is expected as the video URL.
	 */
	static String video(String ad) {
		return "<div class=\"video-js-box\"><video><source src=\"" + SITE + "fb/gizli/" + ad
				+ "\" type=\"video/mp4\"></video></div>";
	}

	/** Pages asked for on the main thread, where Android refuses network access. */
	final List<String> fetchedOnMain = new Vector<>();
	final ProxySelector proxies = ProxySelector.getDefault();

	@Before
	public void watchTheMainThread() {
		// The wrapper only watches: it records the address and then delegates unchanged, so it
		// catches any connection that asks the default ProxySelector for the URI.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				// This is true only on the Robolectric main looper's thread; lookups from
				// background tasks are not recorded.
				if (Looper.getMainLooper().isCurrentThread()) {
					fetchedOnMain.add(uri.toString());
				}
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
	}

	@After
	public void noPageWasFetchedOnTheMainThread() {
		// The default is restored before the assertion, so a failing test does not leave the
		// wrapper in place for later tests.
		ProxySelector.setDefault(proxies);
		// An empty Vector prints as "[]"; on failure the message lists every address fetched on
		// the main thread.
		assertEquals("[]", fetchedOnMain.toString());
	}

	/** Home page, one episode's parts and their pages; opens the corner as diziFn does. */
	MainActivity home() throws Exception {
		// "Dizi/A" has a slash in its name, which the download test checks is turned into an
		// underscore in the file name. The first blok-liste holds Yayinda X and the second holds
		// Eski Y, and the category test relies on that order.
		page("www.ddizi.org/", "<div class=\"dizi-box\"><img src=\"/r/a.jpg\"><h1 class=\"dizi-adi\">"
				+ "<a href=\"/dizi-a\">Dizi/A</a></h1></div><div class=\"dizi-box\"><img src=\"/r/b.jpg\">"
				+ "<h1 class=\"dizi-adi\"><a href=\"/dizi-b\">Dizi B</a></h1></div>"
				+ "<div class=\"blok-liste\"><ul><li><a href=\"/yayinda-x\">Yayinda X</a></li></ul></div>"
				+ "<div class=\"blok-liste\"><ul><li><a href=\"/eski-y\">Eski Y</a></li></ul></div>");
		// The parts are listed in Menü dialog order, Tek Part, 1, 2, YouTube and vk, which is why
		// tests choose items 0 to 4; both series share the same parts.
		String parts = "<div class=\"dizi-parts\"><a href=\"/a/tek\">Tek Part</a><a href=\"/a/1\">1. Part</a>"
				+ "<a href=\"/a/2\">2. Part</a><a href=\"/a/yt\">3. Part</a><a href=\"/a/vk\">4. Part</a></div>";
		page("www.ddizi.org/dizi-a", parts);
		page("www.ddizi.org/dizi-b", parts);
		page("www.ddizi.org/a/1", video("a1.mp4"));
		page("www.ddizi.org/a/2", video("a2.mp4"));
		// The YouTube id abc123 is taken from the embed path, here with a ?version query after it.
		page("www.ddizi.org/a/yt", "<div class=\"dizi-video\"><embed src=\"http://www.youtube.com/v/abc123?version=3\"></div>");
		page("www.ddizi.org/a/vk", "<div class=\"dizi-video\"><iframe src=\"http://vk.com/video_ext.php?oid=1&id=2\"></iframe></div>");
		// The four sources are 240, 720, one with no number, and 480 on another host. The quality
		// dialog lists only [240, 720, 480], so the unnumbered source is left out.
		page("vk.com/video_ext.php?oid=1&id=2", "<video><source src=\"http://cs1.vk.me/u/v.240.mp4\">"
				+ "<source src=\"http://cs1.vk.me/u/v.720.mp4\"><source src=\"http://cs1.vk.me/u/v.mp4\">"
				+ "<source src=\"http://cs240.vk.me/u/v.480.mp4\"></video>");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		grid(activity, R.id.gridview);
		return activity;
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs and layout(0, 0, 480, 800) creates the row views;
	 * without this, getChildAt returns null for the buttons.
	 */
	static GridView grid(Activity activity, int id) {
		final GridView grid = (GridView) activity.findViewById(id);
		waitUntil(() -> grid.getAdapter() != null);
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		return grid;
	}

	/** A button of a grid row: 2 is İndir, 3 is Sonra İzle / Sil. */
	static View button(GridView grid, int row, int button) {
		// The button index is the child index inside the row layout, so this breaks if the row's
		// children are reordered.
		return ((ViewGroup) grid.getChildAt(row)).getChildAt(button);
	}

	static void choose(String title, int item) {
		// The dialog is looked up by its title; the wait is needed because dialogs open after a
		// background load.
		waitUntil(() -> dialog(title) != null);
		shadowOf(dialog(title)).clickOnItem(item);
	}

	static void press(String title, int button) {
		waitUntil(() -> dialog(title) != null);
		dialog(title).getButton(button).performClick();
		// Runs main-thread work posted by the click, so the dialog or task it starts exists before
		// the next step.
		ShadowLooper.idleMainLooper();
	}

	static Intent started(Activity activity, String className) {
		// peek does not consume the Intent, so the wait can poll, and getNextStartedActivity then
		// takes the same Intent off the queue.
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(className, screen(intent));
		return intent;
	}

	static ShadowDownloadManager.ShadowRequest download(Activity activity, long id) {
		ShadowDownloadManager dm = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		// Waits for exactly one enqueued request; the id is the one the activity saved in its
		// enqueue field.
		waitUntil(() -> dm.getRequestCount() == 1);
		return shadowOf(dm.getRequest(id));
	}

	/** Waits until the latest dialog, the one a task shows while it works, is gone. */
	static void settled() {
		// The dialog is captured once, so the wait watches this one dialog even if another is
		// shown later.
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !wait.isShowing());
	}

	static final String YT = "<div class=\"dizi-video\"><embed src=\"http://www.youtube.com/v/abc123\"></div>";

	/** İndir on a row and its YouTube part is refused; a tap on row 0 then shows only the parts dialog. */
	static void refusedYoutubeDownloadLeavesNoFlag(Activity activity, GridView grid, int row) {
		// Button 2 opens the parts dialog for downloading, and choice 3 is the YouTube part, which
		// is refused with a toast.
		button(grid, row, 2).performClick();
		choose("Menü", 3);
		waitUntil(() -> "Youtube Linklerini İndiremezsiniz!".equals(ShadowToast.getTextOfLatestToast()));
		grid.performItemClick(null, 0, 0);
		waitUntil(() -> dialog("Menü") != null);
		// Before a part is chosen, the tap must only show the parts dialog; if the refused
		// download had left download mode on, something would already have started here.
		assertNull(shadowOf(activity).peekNextStartedActivity());
		choose("Menü", 1);
		assertEquals(A1, started(activity, URLVideoActivity.class.getName()).getStringExtra("url"));
	}

	@Test
	public void episodeTapPlaysTheChosenPart() throws Exception {
		MainActivity activity = home();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Image addresses are relative on the page (/r/b.jpg) and are expected in titleResmi
		// resolved against SITE.
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("Dizi B", ((TextView) row.findViewById(R.id.diziIsmi)).getText().toString());
		assertEquals(SITE + "r/b.jpg", activity.titleResmi.get(1));
		grid.performItemClick(null, 0, 0);
		choose("Menü", 1);
		Intent intent = started(activity, URLVideoActivity.class.getName());
		assertEquals(A1, intent.getStringExtra("url"));
		// Playing a part leaves the list unchanged: it still holds two series.
		assertEquals(2, grid.getAdapter().getCount());
		URLVideoActivity player = Robolectric.buildActivity(URLVideoActivity.class, intent).setup().get();
		assertEquals(A1, shadowOf(player.videoView).getVideoURIString());
	}

	/** A YouTube address without a version, a video box without its link and a missing page. */
	@Test
	public void partPagesWithoutTheExpectedMarkupNeitherCrashNorLoop() throws Exception {
		MainActivity activity = home();
		// A YouTube embed with no version query must still give the id abc123.
		page("www.ddizi.org/a/yt", YT);
		// A relative source and a deleted page: choosing either part is expected to start nothing.
		page("www.ddizi.org/a/2", "<div class=\"video-js-box\"><video><source src=\"/b2.mp4\"></video></div>");
		// The page files live under folder.getRoot(), named by host and path, so deleting this one
		// makes /a/1 go missing.
		new File(folder.getRoot(), "www.ddizi.org/a/1").delete();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		choose("Menü", 3);
		assertEquals("abc123", started(activity, youtubePlayer.class.getName()).getStringExtra("url"));
		grid.performItemClick(null, 0, 0);
		choose("Menü", 2);
		settled();
		grid.performItemClick(null, 0, 0);
		choose("Menü", 1);
		settled();
		// The missing page is requested exactly four times and then given up, with no player
		// started.
		assertEquals(4, Collections.frequency(site.requests, SITE + "a/1"));
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void emptyHomePageIsFetchedFourTimes() throws Exception {
		page("www.ddizi.org/", "<p>bakim</p>");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		assertEquals(0, grid(activity, R.id.gridview).getAdapter().getCount());
		// A home page with no dizi-box ends with an empty grid after four requests, so the retries
		// stop at four.
		assertEquals(4, site.requests.size());
	}

	@Test
	public void singlePartPlayerChainsTheParts() throws Exception {
		MainActivity activity = home();
		((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// Choosing Tek Part (item 0) plays part 1 and sends the addresses of all five parts in
		// linkler, so the player can move on to the next part.
		choose("Menü", 0);
		Intent intent = started(activity, URLVideoActivity.class.getName());
		assertEquals(A1, intent.getStringExtra("url"));
		assertEquals(5, intent.getStringArrayListExtra("linkler").size());
		URLVideoActivity player = Robolectric.buildActivity(URLVideoActivity.class, intent).setup().get();
		// Firing completion by hand makes the player load the next part, a2.mp4.
		shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
		waitUntil(() -> shadowOf(player.videoView).getVideoURIString().endsWith("a2.mp4"));
	}

	/** The next part's page has a site link but no video box; then the user leaves while a part loads. */
	@Test
	public void playerSkipsAPageWithoutAVideoAndStartsNothingOnceLeft() throws Exception {
		MainActivity activity = home();
		// Part 2's page has a site link but no video box; the player is then expected to set that
		// page's own address as the video URI.
		page("www.ddizi.org/a/2", "<div><a href=\"" + SITE + "fb/\">fb</a></div>");
		((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		choose("Menü", 0);
		URLVideoActivity player = Robolectric.buildActivity(URLVideoActivity.class,
				started(activity, URLVideoActivity.class.getName())).setup().get();
		shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
		waitUntil(() -> (SITE + "a/2").equals(shadowOf(player.videoView).getVideoURIString()));
		shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
		// A second completion starts loading the next part, and finish() follows before it
		// arrives.
		player.finish();
		settled();
		// The URI must still be part 2's page, because a load that finishes after the screen is
		// left must not play anything.
		assertEquals(SITE + "a/2", shadowOf(player.videoView).getVideoURIString());
	}

	@Test
	public void youtubePartOpensTheYoutubeScreenWithTheId() throws Exception {
		MainActivity activity = home();
		((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		choose("Menü", 3);
		Intent intent = started(activity, youtubePlayer.class.getName());
		youtubePlayer screen = Robolectric.buildActivity(youtubePlayer.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		// The YouTube screen is expected to show the id taken from the embed in its youtube_view
		// text.
		assertEquals("abc123", ((TextView) screen.findViewById(R.id.youtube_view)).getText().toString());
	}

	@Test
	public void vkPartOffersQualitiesHighestMatchFirstAndTheBrowser() throws Exception {
		MainActivity activity = home();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		choose("Menü", 4);
		waitUntil(() -> dialog("Lütfen Video Kalitesini Seçin") != null);
		AlertDialog quality = dialog("Lütfen Video Kalitesini Seçin");
		assertEquals("[240, 720, 480]", Arrays.toString(shadowOf(quality).getItems()));
		// Item 2 in the quality list is 480, and the address expected for it is the 480 source on
		// the cs240 host.
		shadowOf(quality).clickOnItem(2);
		assertEquals("http://cs240.vk.me/u/v.480.mp4",
				started(activity, URLVideoActivity.class.getName()).getStringExtra("url"));
		grid.performItemClick(null, 0, 0);
		choose("Menü", 4);
		// The positive button of the quality dialog opens "Lütfen Dikkat", and its negative button
		// opens the vk page in a browser with ACTION_VIEW.
		press("Lütfen Video Kalitesini Seçin", AlertDialog.BUTTON_POSITIVE);
		press("Lütfen Dikkat", AlertDialog.BUTTON_NEGATIVE);
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://vk.com/video_ext.php?oid=1&id=2", browser.getDataString());
	}

	@Test
	public void downloadEnqueuesThePartUnderItsFileNameAndLeavesNoFlagBehind() throws Exception {
		MainActivity activity = home();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		button(grid, 0, 2).performClick();
		choose("Menü", 1);
		// Confirming starts the download; the title is the series name followed by the part label,
		// and the file name replaces the slash with an underscore and adds .mp4.
		press("Lütfen Dikkat", AlertDialog.BUTTON_POSITIVE);
		ShadowDownloadManager.ShadowRequest request = download(activity, activity.enqueue);
		assertEquals(A1, request.getUri().toString());
		assertEquals("Dizi/A1. Part", request.getTitle().toString());
		assertTrue(request.getDestination().toString().endsWith("/Download/Dizi_A1. Part.mp4"));
		grid.performItemClick(null, 1, 1);
		waitUntil(() -> dialog("Menü") != null);
		// After a download, tapping row 1 must only show the parts dialog, not start anything.
		assertNull(shadowOf(activity).peekNextStartedActivity());
		choose("Menü", 2);
		assertEquals(SITE + "fb/gizli/a2.mp4", started(activity, URLVideoActivity.class.getName()).getStringExtra("url"));
		refusedYoutubeDownloadLeavesNoFlag(activity, grid, 1);
	}

	@Test
	public void watchLaterAddsOnceListsPlaysAndDeletes() throws Exception {
		MainActivity activity = home();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		button(grid, 0, 3).performClick();
		// The first press adds the series and the second is refused as a duplicate, so one series
		// is stored once.
		assertEquals("Dizi/A Başarıyla Eklendi", ShadowToast.getTextOfLatestToast());
		button(grid, 0, 3).performClick();
		assertEquals("Bu İçerik Zaten Favorilerinizde Var", ShadowToast.getTextOfLatestToast());
		button(grid, 1, 3).performClick();
		// Each saved series is stored with its name in title, its image address in note and its
		// page address in date, read back in id order.
		Cursor rows = new Veritabani(activity).getReadableDatabase()
				.rawQuery("SELECT title, note, date FROM ARKTABLE ORDER BY id", null);
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		assertEquals("Dizi/A|" + SITE + "r/a.jpg|" + SITE + "dizi-a",
				rows.getString(0) + "|" + rows.getString(1) + "|" + rows.getString(2));
		rows.close();

		// sonraIzleFn opens the watch-later list; rows keep the order in which they were added, so
		// row 1 is Dizi B.
		activity.sonraIzleFn(null);
		Intent intent = started(activity, sonraKl.class.getName());
		sonraKl later = Robolectric.buildActivity(sonraKl.class, intent).setup().get();
		GridView list = grid(later, R.id.gridviewSonra);
		assertEquals("Dizi B", ((TextView) list.getChildAt(1).findViewById(R.id.diziIsmiS)).getText().toString());
		list.performItemClick(null, 0, 0);
		choose("Menü", 1);
		assertEquals(A1, started(later, URLVideoActivity.class.getName()).getStringExtra("url"));
		button(list, 0, 3).performClick();
		// Delete asks for confirmation first; after a yes the adapter drops to one row and
		// titleStr holds only the remaining series.
		press("Bu İçeriği Silmek İstediğinizden Eminmisiniz ?", AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("[Dizi B]", later.titleStr.toString());
	}

	@Test
	public void watchLaterDownloadEnqueuesThePartAndLeavesNoFlagBehind() throws Exception {
		MainActivity activity = home();
		// Only Dizi B is added, so it is row 0 of the watch-later list.
		button((GridView) activity.findViewById(R.id.gridview), 1, 3).performClick();
		sonraKl later = Robolectric.buildActivity(sonraKl.class, new Intent()).setup().get();
		GridView list = grid(later, R.id.gridviewSonra);
		button(list, 0, 2).performClick();
		// Cancelling the download dialog must leave the next tap as play, so choosing part 2
		// starts the player.
		press("Menü", AlertDialog.BUTTON_NEGATIVE);
		list.performItemClick(null, 0, 0);
		choose("Menü", 2);
		assertEquals(SITE + "fb/gizli/a2.mp4", started(later, URLVideoActivity.class.getName()).getStringExtra("url"));
		button(list, 0, 2).performClick();
		choose("Menü", 2);
		press("Lütfen Dikkat", AlertDialog.BUTTON_POSITIVE);
		ShadowDownloadManager.ShadowRequest request = download(later, later.enqueue);
		assertEquals(SITE + "fb/gizli/a2.mp4", request.getUri().toString());
		assertEquals("Dizi B2. Part", request.getTitle().toString());
		// The only entry is deleted after the refused YouTube download, which empties the list and
		// brings up the "Dikkat!!" dialog without starting any screen.
		refusedYoutubeDownloadLeavesNoFlag(later, list, 0);
		button(list, 0, 3).performClick();
		press("Bu İçeriği Silmek İstediğinizden Eminmisiniz ?", AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> dialog("Dikkat!!") != null);
		assertNull(shadowOf(later).peekNextStartedActivity());
	}

	@Test
	public void watchLaterYoutubePartWithoutVersionAndVkPart() throws Exception {
		MainActivity activity = home();
		page("www.ddizi.org/a/yt", YT);
		button((GridView) activity.findViewById(R.id.gridview), 0, 3).performClick();
		sonraKl later = Robolectric.buildActivity(sonraKl.class, new Intent()).setup().get();
		GridView list = grid(later, R.id.gridviewSonra);
		list.performItemClick(null, 0, 0);
		choose("Menü", 3);
		assertEquals("abc123", started(later, youtubePlayer.class.getName()).getStringExtra("url"));
		list.performItemClick(null, 0, 0);
		choose("Menü", 4);
		// In the watch-later flow, item 1 of the quality list picks the 720 source.
		choose("Lütfen Video Kalitesini Seçin", 1);
		assertEquals("http://cs1.vk.me/u/v.720.mp4", started(later, URLVideoActivity.class.getName()).getStringExtra("url"));
	}

	@Test
	public void databaseFromVersionOneOpens() {
		Context context = RuntimeEnvironment.getApplication();
		// Builds the version-1 layout, ARKTABLE plus REKLAM, by hand under the name the test
		// expects Veritabani to open; opening it must upgrade to version 2 without throwing.
		android.database.sqlite.SQLiteDatabase old = context.openOrCreateDatabase("ARKADASLISTEM", 0, null);
		old.execSQL("CREATE TABLE ARKTABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, note TEXT, date TEXT)");
		old.execSQL("CREATE TABLE REKLAM (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
		old.setVersion(1);
		old.close();
		assertEquals(2, new Veritabani(context).getWritableDatabase().getVersion());
	}

	@Test
	public void emptyWatchLaterListSaysSoAndCloses() throws Exception {
		sonraKl later = Robolectric.buildActivity(sonraKl.class, new Intent()).setup().get();
		// An empty watch-later list shows "Dikkat!!", and its negative button closes the screen.
		press("Dikkat!!", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(later.isFinishing());
	}

	@Test
	public void menuOpensCategoriesAndDownloadHistory() throws Exception {
		MainActivity activity = home();
		page("www.ddizi.org/yayinda-x", "<div class=\"dizi-box\"><img src=\"/r/x.jpg\"><h1 class=\"dizi-adi\">"
				+ "<a href=\"/x-5\">X 5. Bolum</a></h1></div>");
		activity.menuFn(null);
		// Menu item 2 opens the system download list, and item 1 opens the categories screen.
		choose("Menü", 2);
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
		activity.menuFn(null);
		choose("Menü", 1);
		Intent intent = started(activity, kategoriAl.class.getName());
		kategoriAl categories = Robolectric.buildActivity(kategoriAl.class, intent).setup().get();
		final AbsListView list = (AbsListView) categories.findViewById(R.id.listView1);
		waitUntil(() -> list.getAdapter() != null);
		// Without a sirasi extra, the categories screen starts on the second blok-liste, and each
		// entry is numbered from 1.
		assertEquals("[1. Eski Y]", categories.titleStr.toString());
		categories.menuFn(null);
		choose("Menü", 1);
		// Picking the list that is already shown only shows a toast.
		assertEquals("Şuan Eski Diziler goruntulemektesiniz", ShadowToast.getTextOfLatestToast());
		categories.menuFn(null);
		choose("Menü", 0);
		// Item 0 switches to the first blok-liste, and tapping its entry opens MainActivity on
		// that category page's series.
		waitUntil(() -> "[1. Yayinda X]".equals(categories.titleStr.toString()));
		list.performItemClick(null, 0, 0);
		intent = started(categories, MainActivity.class.getName());
		MainActivity episodes = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		grid(episodes, R.id.gridview);
		assertEquals("[X 5. Bolum]", episodes.titleAd.toString());
	}

	@Test
	public void categoriesRetryAPageWithoutThemAndLeaveTheShownListAloneOnASwitch() throws Exception {
		page("www.ddizi.org/", "<p>bakim</p>");
		kategoriAl categories = Robolectric.buildActivity(kategoriAl.class, new Intent().putExtra("sirasi", 1)).setup().get();
		ListView list = (ListView) categories.findViewById(R.id.listView1);
		waitUntil(() -> list.getAdapter() != null);
		// A home page with no category lists is fetched four times before the empty list is bound.
		assertEquals(4, site.requests.size());
		// The page now holds two lists, two entries in the first and one in the second, so each
		// menu choice gives a different count.
		page("www.ddizi.org/", "<div class=\"blok-liste\"><li><a href=\"/x\">X</a></li><li><a href=\"/z\">Z</a></li></div>"
				+ "<div class=\"blok-liste\"><li><a href=\"/y\">Y</a></li></div>");
		categories.menuFn(null);
		choose("Menü", 0);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		categories.menuFn(null);
		choose("Menü", 1);
		// the list is laid out while the task refills the lists, before its result is bound
		for (int i = 0; i < 2000 && categories.titleStr.size() != 1; i++) {
			Thread.sleep(10);
		}
		// Adding 1 px to the height forces a fresh layout pass while the lists have already been
		// refilled but the adapter still holds the earlier result; that pass must not crash.
		list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
		// Once bound, the second list's single entry replaces the two shown before.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
	}
}
