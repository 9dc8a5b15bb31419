/*
 * Exercises solMenuActivity, the yearly archive. It loads a year page and lists each headline with
 * its time and summary. It fills the left menu with the year links and pages back and forth from
 * the kept year link. sayfa builds such a page, and ilkSatir runs an action and returns the first
 * title of the list the screen shows next.
 */
package torlero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.news.sozcu2.R;
import com.news.sozcu2.SiteTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArsivTest extends SiteTest {

	private static String sayfa(String... linkler) {
		String s = "<ul class=\"search-sidebar-widget yillik\"><li><a href=\"http://www.sozcu.com.tr/2015/\">2015</a></li>"
				+ "<li><a href=\"http://www.sozcu.com.tr/2014/\">2014</a></li></ul>";
		for (String l : linkler) {
			// Each headline has a linkler-class spot paragraph before its summary; the shown
			// summary comes from the plain spot paragraph only.
			s += "<h3 class=\"kzgn-haber-akisi-baslik\"><a href=\"" + l + "\">Baslik " + l + "</a></h3><div class=\"kzgn-haber-akisi-saat\">Saat "
					+ l + "</div><p class=\"kzgn-haber-akisi-spot linkler\">ilgili</p><p class=\"kzgn-haber-akisi-spot\">Ozet " + l + "</p>";
		}
		return s;
	}

	private solMenuActivity arsiv() {
		Intent intent = new Intent("com.sozcu.gazetesii.ARSIV").putExtra("durum", "Arsiv").putExtra("sira", 2);
		solMenuActivity a = Robolectric.buildActivity(solMenuActivity.class, intent).setup().get();
		assertEquals("torlero.solMenuActivity", screen(intent));
		// No url extra is given, yet the 2015 year page is fetched; this waits until that page has
		// been parsed into the list.
		waitUntil(() -> liste(a).getAdapter() != null);
		return a;
	}

	private static ListView liste(solMenuActivity a) {
		return (ListView) a.findViewById(R.id.arsiv_analiste);
	}

	private static String ilkSatir(solMenuActivity a, Runnable tik) {
		ListAdapter eski = liste(a).getAdapter();
		tik.run();
		// Each new page sets a new adapter, so an identity comparison tells when it has arrived.
		waitUntil(() -> liste(a).getAdapter() != eski);
		View satir = liste(a).getAdapter().getView(0, null, liste(a));
		return ((TextView) satir.findViewById(R.id.arsiv_haber_baslik)).getText().toString();
	}

	@Test
	public void yearPageHeadlinesYearsAndRowRouting() throws Exception {
		page("www.sozcu.com.tr/2015/", sayfa("/2015/gundem/a/", "/kategori/yazarlar/ali/y/", "/2015/spor/b/"));
		solMenuActivity a = arsiv();
		ListView liste = liste(a);
		// Rows keep page order, and each row's title, time and summary go into their own views.
		assertEquals(3, liste.getAdapter().getCount());
		View satir = liste.getAdapter().getView(1, null, liste);
		assertEquals("Baslik /kategori/yazarlar/ali/y/|Saat /kategori/yazarlar/ali/y/|Ozet /kategori/yazarlar/ali/y/",
				((TextView) satir.findViewById(R.id.arsiv_haber_baslik)).getText() + "|"
						+ ((TextView) satir.findViewById(R.id.arsiv_haber_tarih)).getText() + "|"
						+ ((TextView) satir.findViewById(R.id.arsiv_haber_aciklama)).getText());
		ListView yillar = (ListView) a.findViewById(R.id.solmenu);
		assertEquals("2015 2014", yillar.getAdapter().getItem(0) + " " + yillar.getAdapter().getItem(1));

		// A 2015 news link opens oku with the full address, the site host put in front of the
		// relative link.
		liste.performItemClick(null, 0, 0);
		Intent haber = shadowOf(a).getNextStartedActivity();
		assertEquals("com.news.sozcu2.oku http://www.sozcu.com.tr/2015/gundem/a/",
				screen(haber) + " " + haber.getStringExtra("url"));
		// An author's link opens yazilarioku with the button extra set.
		liste.performItemClick(null, 1, 0);
		Intent yazi = shadowOf(a).getNextStartedActivity();
		assertEquals("com.news.sozcu2.yazilarioku http://www.sozcu.com.tr/kategori/yazarlar/ali/y/ true",
				screen(yazi) + " " + yazi.getStringExtra("url") + " "
						+ yazi.getBooleanExtra("button", false));
		// The third link, under spor, raises the Lütfen Dikkat! dialog.
		liste.performItemClick(null, 2, 0);
		assertEquals("Lütfen Dikkat!", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void aHeadlineWithoutSummaryIsLeftOutAndTheShownListStaysWhileTheNextPageLoads() throws Exception {
		// the last headline has a date but no summary
		page("www.sozcu.com.tr/2015/", sayfa("/a/", "/b/", "/c/").replace("<p class=\"kzgn-haber-akisi-spot\">Ozet /c/</p>", ""));
		page("www.sozcu.com.tr/2015/1", sayfa("/s1/"));
		solMenuActivity a = arsiv();
		ListView liste = liste(a);
		// The third headline has no summary and is left out, so three headlines make two rows.
		assertEquals(2, liste.getAdapter().getCount());
		liste.getAdapter().getView(1, null, liste);
		// The next page of 2015 is the year link with 1 appended.
		a.sonrakiSayfa(null);
		// the next page is parsed off the main thread; until the screen takes it, its rows redraw as they were
		for (int i = 0; i < 2000 && a.solMenuListesi.getHaberLinkiA().size() != 1; i++) {
			// Waits up to 20 s (2000 steps of 10 ms) for the parsed page to reach the screen's
			// data lists.
			Thread.sleep(10);
		}
		liste.getAdapter().getView(1, null, liste);
		// The old adapter still answers for two rows while the new page is parsed but not yet
		// shown.
		assertEquals(2, liste.getAdapter().getCount());
		waitUntil(() -> liste.getAdapter().getCount() == 1);
	}

	@Test
	public void pagingFromTheKeptYearLink() throws Exception {
		page("www.sozcu.com.tr/2015/", sayfa("/2015/a/"));
		page("www.sozcu.com.tr/2015/1", sayfa("/2015/s1/"));
		page("www.sozcu.com.tr/2014/1", sayfa("/2014/s1/"));
		page("www.sozcu.com.tr/2014/2", sayfa("/2014/s2/"));
		solMenuActivity a = arsiv();
		a.oncekiSayfa(null);
		// On the first page, previous only shows a toast and fetches nothing, so the request count
		// stays at the first load's one.
		assertEquals("Ilk Sayfadasiniz", ShadowToast.getTextOfLatestToast());
		assertEquals(1, site.requests.size());
		assertEquals("Baslik /2015/s1/", ilkSatir(a, () -> a.sonrakiSayfa(null)));
		a.solMenuAc(null);
		ListView yillar = (ListView) a.findViewById(R.id.solmenu);
		// solMenuAc shows the year list by making its parent visible.
		assertEquals(View.VISIBLE, ((View) yillar.getParent()).getVisibility());
		// Picking 2014 loads its page 1, and next and previous then move along 2014's pages.
		assertEquals("Baslik /2014/s1/", ilkSatir(a, () -> yillar.performItemClick(null, 1, 1)));
		assertEquals("Baslik /2014/s2/", ilkSatir(a, () -> a.sonrakiSayfa(null)));
		assertEquals("Baslik /2014/s1/", ilkSatir(a, () -> a.oncekiSayfa(null)));
	}
}
