/*
 * Checks sagMenu, the list of screens opened from an article's right-hand menu. A tap on a row
 * starts an activity, and its class and its url, durum and sira extras are compared with ROWS.
 * deneme fills a given ListView for the current page, dropping that page's row; for E-GAZETE it
 * puts the supplements row at row 1.
 */
package solveLio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.news.sozcu2.R;
import com.news.sozcu2.SiteTest;
import com.news.sozcu2.oku;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SagMenuTest extends SiteTest {

	/** Row by row: the screen it opens, then the url, durum and sira it puts (null: not put by that row). */
	static final String[][] ROWS = {
			{ "com.news.sozcu2.MainActivity", null, null, null },
			{ "talsadex.e_gazete_activity", "http://www.sozcu.com.tr/2015/", "E-GAZETE", "1" },
			{ "torlero.solMenuActivity", "http://www.sozcu.com.tr/2015/", "Arsiv", "2" },
			{ "talsadex.gazete_Mansetleri_activity", "http://sozcu.com.tr/kategori/gundem", "Gazete Mansetleri", "3" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/gundem", "Gündem", "4" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/gunun-icinden", "Günün İçinden", "5" },
			{ "com.news.sozcu2.yazarlar", null, "Yazarlar", "6" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/dunya", "Dünya", "7" },
			{ "com.news.sozcu2.haberler", "http://amkspor.com/m/mobile/", null, null },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/ekonomi", "Ekonomi", "9" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/teknoloji", "Teknoloji", "10" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/saglik", "Sağlık", "11" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/yasam", "Yaşam", "12" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kultur-sanat", "Kültür-Sanat", "13" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kadin", "Kadın Moda", "14" },
			{ "com.news.sozcu2.gununicinden", "http://sozcu.com.tr/kategori/magazin", "Magazin", "15" } };

	private static Intent tap(Activity activity, ListView menu, int row) {
		// Position and id are both the row. getNextStartedActivity takes the oldest unread intent
		// off the queue, so each tap returns the intent its own click started.
		menu.performItemClick(null, row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachOfTheSixteenRowsOpensItsScreenWithItsExtras() {
		Intent article = new Intent().putExtra("url", "http://www.sozcu.com.tr/2015/gundem/yok/");
		oku activity = Robolectric.buildActivity(oku.class, article).setup().get();
		// The menu is read only after the activity has shown an alert dialog.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ListView menu = (ListView) activity.findViewById(R.id.sagmenu);
		// One row for each entry of ROWS.
		assertEquals(16, menu.getAdapter().getCount());

		for (int row = 0; row < 16; row++) {
			Intent intent = tap(activity, menu, row);
			String[] expected = ROWS[row];
			assertEquals("row " + row, expected[0], screen(intent));
			// A null column means the row puts no such extra. The url check is skipped on its own;
			// durum and sira are skipped together.
			if (expected[1] != null) {
				assertEquals("row " + row, expected[1], intent.getStringExtra("url"));
			}
			if (expected[2] != null) {
				assertEquals("row " + row, expected[2], intent.getStringExtra("durum"));
				// A missing sira reads as -1, which no row expects, so it fails the check.
				assertEquals("row " + row, Integer.parseInt(expected[3]), intent.getIntExtra("sira", -1));
			}
		}
	}

	@Test
	public void theCurrentPageIsLeftOutAndTheEPaperMenuOffersTheSupplements() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView menu = new ListView(activity);

		new sagMenu().deneme(activity, "Gündem", 4, menu);
		// With Gündem, the current page at sira 4, its row is dropped: 16 rows become 15, and
		// Günün İçinden moves up from row 5 to row 4.
		assertEquals(15, menu.getAdapter().getCount());
		assertEquals("Günün İçinden", menu.getAdapter().getItem(4));
		assertEquals("Günün İçinden", tap(activity, menu, 4).getStringExtra("durum"));
		// Rows before the dropped one keep their place and still start their own screen.
		assertEquals("Arsiv", tap(activity, menu, 2).getStringExtra("durum"));

		// The same ListView is filled again. In E-GAZETE mode row 1 offers the supplements and
		// opens their screen with durum set to the row's label.
		new sagMenu().deneme(activity, "E-GAZETE", 25, menu);
		assertEquals("EKLER YENI!", menu.getAdapter().getItem(1));
		Intent supplements = tap(activity, menu, 1);
		assertEquals("talsadex.e_gazete_ekler_activity", screen(supplements));
		assertEquals("EKLER YENI!", supplements.getStringExtra("durum"));
	}
}
