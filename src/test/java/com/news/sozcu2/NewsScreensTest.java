/*
 * Opens each news screen with the intent the app uses, against small HTML pages written for each
 * test. The tests check which page elements become rows, what each row tap starts and how load
 * errors end the screen. The helpers press dialog buttons and idle the main looper, read a view's
 * text, build a category intent, and wait until a list is filled or the error dialog shows. One
 * test holds all background work while screens are destroyed, so their results arrive only after
 * the rotation.
 */
package com.news.sozcu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The news screens: article, category list, most-read, web page, headlines, incoming links. */
public class NewsScreensTest extends SiteTest {

	/**
	 * Title of the dialog a screen shows when its page can't be loaded or read; the dialog's
	 * negative button finishes the screen.
	 */
	static final String HATA = "Beklenmeyen Bir Hata Oluştu";

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		// Idling runs what the click posted, so a started activity or a finish can be checked
		// right after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static Intent category(String url, String durum) {
		// Every category test uses sira 4; only url and durum vary.
		return new Intent("com.sozcu.gazetesii.GUNUNICINDEN").putExtra("url", url).putExtra("durum", durum)
				.putExtra("sira", 4);
	}

	static ListView loaded(Activity a, int id) {
		final ListView list = (ListView) a.findViewById(id);
		// Either outcome ends the wait, so a failed load returns the list with no adapter rather
		// than timing out.
		waitUntil(() -> list.getAdapter() != null || dialog(HATA) != null);
		return list;
	}

	@Test
	public void articleShowsTitleDateBodyAndRelatedNews() throws Exception {
		// The related block mixes entries with and without images: two titled links have images,
		// and the third has only a title.
		page("sozcu.com.tr/2015/gundem/haber/", "<div class=\"active\">Baslik</div><span class=\"time\">12.05.2015</span>"
				+ "<div class=\"content\"><h2>Alt</h2><img src=\"/r/a.jpg\"><div class=\"yazi\"><p>Govde</p></div></div>"
				+ "<div class=\"post-banner-wrapper _haber\"><a href=\"/2015/dunya/ilgili/\"><img class=\"post-banner-img _photo-img\" src=\"/r/i.jpg\"></a>"
				+ "<a href=\"/2015/dunya/ilgili/\"><span class=\"post-hbr-title _haber-title\">Ilgili</span></a>"
				+ "<a href=\"/kategori/yazarlar/a/y/\"><img class=\"post-banner-img _photo-img\" src=\"/r/j.jpg\"></a>"
				+ "<a href=\"/kategori/yazarlar/a/y/\"><span class=\"post-hbr-title _haber-title\">Yazar</span></a>"
				+ "<a href=\"/2015/dunya/resimsiz/\"><span class=\"post-hbr-title _haber-title\">Resimsiz</span></a></div>");
		Activity a = open(new Intent("com.sozcu.gazetesii.HABEROKU").putExtra("url", "http://sozcu.com.tr/2015/gundem/haber/"));
		final View v = a.getWindow().getDecorView();
		// Waits on the title, since the article is filled in after a background load.
		waitUntil(() -> text(v, R.id.haberbaslik).equals("Baslik"));
		assertEquals("12.05.2015", text(v, R.id.habertarih));
		assertEquals("Govde", text(v, R.id.haberokutext).trim());
		assertEquals(View.VISIBLE, a.findViewById(R.id.haberresim2).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ilgili_haberler).getVisibility());
		ListView related = (ListView) a.findViewById(R.id.haber_ici_haber_ana_liste);
		// Related hrefs are relative; they come back as absolute URLs on the page's own host,
		// without the www prefix that incoming links use.
		assertEquals("Ilgili", text(related.getAdapter().getView(0, null, related), R.id.haber_ici_baslik));
		related.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.sozcu.gazetesii.HABEROKU", next.getAction());
		assertEquals("http://sozcu.com.tr/2015/dunya/ilgili/", next.getStringExtra("url"));
		related.performItemClick(null, 1, 1);
		// The second related entry is a writer's column, so its screen gets the button extra.
		assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("button", false));
		// The entry without an image is still the third row, so rows follow the title links and
		// not the images.
		assertEquals("Resimsiz", text(related.getAdapter().getView(2, null, related), R.id.haber_ici_baslik));
		related.performItemClick(null, 2, 2);
		assertEquals("http://sozcu.com.tr/2015/dunya/resimsiz/", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void articleOfAVideoPageShowsTheErrorDialog() throws Exception {
		// No page is served at this video path, and the screen ends in the error dialog.
		Activity a = open(new Intent("com.sozcu.gazetesii.HABEROKU").putExtra("url", "http://sozcu.com.tr/video/x/"));
		waitUntil(() -> dialog(HATA) != null);
		press(dialog(HATA), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void categoryListShowsRowsPagesAndRoutes() throws Exception {
		// Rows come from the p.kat-header links inside #skutular, each with the following p.small
		// as its summary.
		page("sozcu.com.tr/kategori/gundem/", "<div id=\"skutular\"><img data-src=\"/r/1.jpg\"><p class=\"kat-header\">"
				+ "<a href=\"/kategori/yazarlar/a/b/\">Bir</a></p><p class=\"small\">Ozet</p>"
				+ "<p class=\"kat-header\"><a href=\"/2015/spor/c/\">Iki</a></p></div>");
		// The second page is served at the category URL plus /page/2, which is what ileri
		// requests.
		page("sozcu.com.tr/kategori/gundem/page/2", "<div id=\"skutular\"><p class=\"kat-header\"><a href=\"/2015/x/\">Sonraki</a></p></div>");
		gununicinden a = (gununicinden) open(category("http://sozcu.com.tr/kategori/gundem", "Gündem"));
		final ListView list = loaded(a, R.id.haberliste);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Bir", text(row, R.id.haberbaslik));
		assertEquals("Ozet", text(row, R.id.habericerik));
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU", next.getAction());
		assertEquals("http://sozcu.com.tr/kategori/yazarlar/a/b/", next.getStringExtra("url"));
		assertTrue(next.getBooleanExtra("button", false));
		// The second row's sports path brings up the warning dialog instead of a screen.
		list.performItemClick(null, 1, 0);
		assertNotNull(dialog("Lütfen Dikkat!"));
		// Kept so the wait below can tell the second page's adapter from the first.
		final ListAdapter first = list.getAdapter();
		a.ileri(null);
		waitForRequests("http://sozcu.com.tr/kategori/gundem/page/2", 1);
		tapShownRows(list);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter() != first);
		assertEquals("Sonraki", text(list.getAdapter().getView(0, null, list), R.id.haberbaslik));
		a.diziFn(null);
		// diziFn leaves for the MainActivity of the series package.
		assertEquals(com.quarirel.diziizle.MainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoryListReadsItsOtherPageShapes() throws Exception {
		// The three pages use the other shapes the list reads: a .resimler image block with
		// kat-header rows, the same with teaser-header rows, and the most-read side block.
		page("sozcu.com.tr/kultur-sanat/", "<div class=\"resimler\"><a href=\"/k/\"><img src=\"/r/k.jpg\"></a></div>"
				+ "<p class=\"kat-header\"><a href=\"/k/\">Kultur</a></p><p class=\"small\">Ks</p>"
				+ "<p class=\"kat-header\"><a href=\"/k2/\">Resimsiz</a></p>");
		page("sozcu.com.tr/galeri/", "<div class=\"resimler\"><a href=\"/g/\"><img src=\"/r/g.jpg\"></a></div>"
				+ "<p class=\"teaser-header\"><a href=\"/g/\">Galeri</a></p>");
		page("sozcu.com.tr/kategori/gundem/", "<a class=\"side-encokokunanlar-link\" href=\"/e/\">x</a>"
				+ "<h1 class=\"side-encokokunanlar-title\">Encok</h1><p class=\"side-encokokunanlar-spot\">Es</p>"
				+ "<img class=\"side-encokokunanlar-imaj\" src=\"/r/y.gif\" data-src=\"/r/e.jpg\">"
				+ "<a class=\"side-encokokunanlar-link\" href=\"/e2/\">y</a><h1 class=\"side-encokokunanlar-title\">Encok2</h1>"
				+ "<h1 class=\"side-encokokunanlar-title\">Linksiz</h1>");
		// each row: title, summary, link; a headline without a link is left out
		String[][] cases = { { "http://sozcu.com.tr/kultur-sanat", "Kültür-Sanat", "Kultur|Ks|/k/ Resimsiz||/k2/" },
				{ "http://sozcu.com.tr/galeri", "Gündem", "Galeri||/g/" },
				{ "http://sozcu.com.tr/yok", "En Cok Okunanlar", "Encok|Es|/e/ Encok2||/e2/" } };
		// The third case's URL has no page, yet its rows come from the most-read block served at
		// the gündem category, so for that durum the given URL is not what gets read.
		for (String[] c : cases) {
			Activity a = open(category(c[0], c[1]));
			ListView list = loaded(a, R.id.haberliste);
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				// Each click starts one activity, which is read right after, so every url extra is
				// matched to its own row.
				list.performItemClick(null, i, i);
				rows.append(" " + text(row, R.id.haberbaslik) + "|" + text(row, R.id.habericerik) + "|"
						+ shadowOf(a).getNextStartedActivity().getStringExtra("url").substring("http://sozcu.com.tr".length()));
			}
			assertEquals(c[2], rows.toString().trim());
		}
		// Nothing is served at /bos, so the screen shows the error dialog, and its negative button
		// finishes the screen.
		Activity empty = open(category("http://sozcu.com.tr/bos", "Gündem"));
		waitUntil(() -> dialog(HATA) != null);
		press(dialog(HATA), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(empty.isFinishing());
	}

	@Test
	public void mostReadListsRoutesAndItsMenuOpensCategories() throws Exception {
		page("sozcu.com.tr/kategori/gundem/", "<a class=\"side-encokokunanlar-link\" href=\"/2015/gundem/e/\">Encok</a>"
				+ "<div id=\"skutular\"><p class=\"kat-header\"><a href=\"/2015/x/\">Gundem</a></p></div>");
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), encokokunanlar.class));
		ListView list = loaded(a, R.id.encokokunanlarlist);
		// Each most-read row view is itself the TextView.
		assertEquals("Encok", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		list.performItemClick(null, 0, 0);
		assertEquals("http://sozcu.com.tr/2015/gundem/e/", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
		// Menu item 0 opens the category dialog; its items 1 and 3 give the Gündem and Yazarlar
		// screens, each with a 15-entry right-hand menu.
		for (int which : new int[] { 1, 3 }) {
			a.findViewById(R.id.encokokunanlarmenuButton).performClick();
			shadowOf(dialog("Menü")).clickOnItem(0);
			shadowOf(dialog("Kategoriler")).clickOnItem(which);
			Intent next = shadowOf(a).getNextStartedActivity();
			Activity opened = open(next);
			assertEquals(which == 1 ? "Gündem" : "Yazarlar", next.getStringExtra("durum"));
			assertEquals(15, ((ListView) opened.findViewById(R.id.sagmenu)).getAdapter().getCount());
		}
	}

	@Test
	public void screensRotatedWhileLoadingDropTheirResults() throws Exception {
		// Every screen that starts background work, including the series screens, each given a
		// path with no page.
		Intent[] screens = { new Intent(RuntimeEnvironment.getApplication(), encokokunanlar.class),
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class),
				new Intent("com.sozcu.gazetesii.HABEROKU").putExtra("url", "http://sozcu.com.tr/yok/"),
				new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU").putExtra("url", "http://sozcu.com.tr/yok/"),
				new Intent("com.sozcu.gazetesii.YAZARLAR").putExtra("durum", "Yazarlar").putExtra("sira", 6),
				new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARI").putExtra("bilgiler", YazarlarTest.ALI),
				category("http://sozcu.com.tr/yok", "Gündem"),
				new Intent("com.sozcu.gazetesii.TALSADEX").putExtra("durum", "E-GAZETE").putExtra("sira", 1),
				new Intent(RuntimeEnvironment.getApplication(), talsadex.e_gazete_sayfalar_activity.class).putExtra("url",
						"http://203.0.113.10/content?id=5"),
				new Intent("com.news.sozcu2.MANSETLER"),
				new Intent("com.sozcu.gazetesii.ARSIV").putExtra("durum", "Arsiv").putExtra("sira", 2),
				new Intent("com.quarirel.diziizle.BOLUMLER"), new Intent("com.quarirel.diziizle.SONRAIZLE"),
				new Intent("com.quarirel.diziizle.DIZILER").putExtra("sirasi", 1) };
		for (Intent screen : screens) {
			// The blocking task holds the single task thread, so the screen's own tasks queue
			// behind it and finish only after the screen is destroyed.
			CountDownLatch held = holdBackgroundWork();
			rotateAway(Robolectric.buildActivity(Class.forName(screen(screen)).asSubclass(Activity.class), screen).setup());
			held.countDown();
			// Their results reach destroyed screens; the test passes if none of them throws.
			finishBackgroundWork();
		}
	}

	@Test
	public void webPageShowsTheUrlAndBackAsks() throws Exception {
		Activity a = open(new Intent("com.sozcu.gazetesii.SPORSAYFASI").putExtra("url", "http://amkspor.com/m/mobile/"));
		assertEquals("http://amkspor.com/m/mobile/", shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Back does not finish the screen at once; it asks in a dialog, and that dialog's negative
		// button finishes.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void headlinesDialogOpensThePickedPaperInTheWebScreen() throws Exception {
		// Picking dialog item 1 gives ikinci.jpg, so a.jpg is not among the papers offered.
		page("gadgets.nartajans.net/gazeteci/gazete_manset/", "<a href=\"birinci.jpg\">birinci.jpg</a>"
				+ "<a href=\"a.jpg\">a.jpg</a><a href=\"ikinci.jpg\">ikinci.jpg</a>");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		loaded(main, R.id.listView1);
		// mansetFn is checked on a category screen whose load failed, as well as on the main
		// screen.
		Activity list = open(category("http://sozcu.com.tr/bos", "Gündem"));
		waitUntil(() -> dialog(HATA) != null);
		for (Activity a : Arrays.asList(main, list)) {
			// Reflection is used because the two screens are different classes that each have a
			// public mansetFn(View).
			a.getClass().getMethod("mansetFn", View.class).invoke(a, (View) null);
			waitUntil(() -> dialog("Gazete Mansetleri") != null);
			shadowOf(dialog("Gazete Mansetleri")).clickOnItem(1);
			Activity web = open(shadowOf(a).getNextStartedActivity());
			// The chosen file name is resolved against the index page's URL.
			assertEquals("http://gadgets.nartajans.net/gazeteci/gazete_manset/ikinci.jpg",
					shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
		}
	}

	@Test
	public void incomingLinksReachCategoryWritersAndTheWritersArticle() throws Exception {
		// The writer entry gives the writer's link, the latest article's link and an image.
		page("sozcu.com.tr/kategori/yazarlar", "<span class=\"yazaric-img\"><img src=\"/r/y.jpg\"></span>"
				+ "<span class=\"bas\"><a href=\"/kategori/yazarlar/ahmet-yazar/\">Ahmet Yazar</a><a href=\"/2015/son/\">Son</a></span>"
				+ "<span class=\"tarih\"><a href=\"/2015/son/\">1</a></span>");
		// Each case is a path, the expected action suffix, the extra's name and its value; the
		// third case's bilgiles value joins the article URL plus "urlson", the image URL plus
		// "resimson" and the name plus "isimson" with spaces.
		String[][] cases = { { "/kategori/dunya/", "GUNUNICINDEN", "url", "http://www.sozcu.com.tr/kategori/dunya/" },
				{ "/kategori/yazarlar", "YAZARLAR", "durum", "Yazarlar" },
				{ "/kategori/yazarlar/ahmet-yazar/", "YAZARLARINYAZILARIOKU", "bilgiler",
						"http://sozcu.com.tr/2015/son/urlson http://sozcu.com.tr/r/y.jpgresimson Ahmet Yazarisimson" },
				{ "/kategori/yazarlar/yok/", "YAZARLARINYAZILARIOKU", "url", "http://www.sozcu.com.tr/kategori/yazarlar/yok" },
				{ "/kategori/yazarlar/ahmet-yazar/eski/", "YAZARLARINYAZILARIOKU", "url",
						"http://www.sozcu.com.tr/kategori/yazarlar/ahmet-yazar/eski" } };
		// A writer not on the list, or a deeper path under a writer, falls back to a url extra
		// with the trailing slash cut off.
		for (String[] c : cases) {
			Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sozcu.com.tr" + c[0]));
			Activity launcher = open(link);
			// MainActivity takes the link, starts the target screen and finishes itself.
			assertTrue(launcher instanceof MainActivity && launcher.isFinishing());
			Intent next = shadowOf(launcher).getNextStartedActivity();
			assertEquals("com.sozcu.gazetesii." + c[1], next.getAction());
			assertEquals(c[3], next.getStringExtra(c[2]));
			assertEquals(c[1].equals("YAZARLAR") ? 6 : 0, next.getIntExtra("sira", 0));
			// The column opened from the link itself has no writer details, so it hides "Diğer Yazıları".
			assertEquals(c[1].equals("YAZARLARINYAZILARIOKU") && c[2].equals("url"), next.getBooleanExtra("button", false));
			// Exactly one screen is started per link.
			assertNull(shadowOf(launcher).getNextStartedActivity());
		}
	}

	@Test
	public void incomingLinksThatLeadNowhereStartAsUsual() throws Exception {
		page("sozcu.com.tr/rss.php", "<rss><channel><item><title>Haber</title><link>http://sozcu.com.tr/h/</link>"
				+ "<description>ozet</description></item></channel></rss>");
		// The site root and the bare category path match no route, so the usual feed list appears.
		for (String path : new String[] { "/", "/kategori" }) {
			MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sozcu.com.tr" + path)));
			assertTrue(!main.isFinishing() && loaded(main, R.id.listView1).getAdapter().getCount() == 1);
		}
	}

	@Test
	public void kontrolReadsTheFirstFourLinksOrFive() throws Exception {
		page("kontrol.example/k/", "<div class=\"entry-content\"><a href=\"a\">1</a><a href=\"b\">2</a>"
				+ "<a href=\"c\">3</a><a href=\"d\">4</a><a href=\"e\">5</a></div>");
		// The first call gets four texts although the page has five links; the second, for an
		// unserved path, gets only "5".
		assertEquals(Arrays.asList("1", "2", "3", "4"), new kontrol().getListFromXml("http://kontrol.example/k/"));
		assertEquals(Arrays.asList("5"), new kontrol().getListFromXml("http://kontrol.example/yok/"));
	}
}
