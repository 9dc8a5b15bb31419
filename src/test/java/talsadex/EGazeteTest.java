/*
 * Exercises the e-paper screens against served JSON and HTML: the archive grid, the supplements
 * grid with its name filter, the headline-images grid and a paper's pages grid. It also covers
 * ImagePagerActivity, which each grid opens. sayfalar builds a paper's pages array, ad reads a
 * label from a newly made grid row, and galeri checks the gallery intent that a click started. A
 * paper row's click fetches the paper's content before the gallery opens, so those tests wait for
 * the intent. The pages and headline grids start it at once.
 */
package talsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.sozcu2.R;
import com.news.sozcu2.SiteTest;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import resimGalerisi.ImagePagerActivity;

public class EGazeteTest extends SiteTest {

	static final String API = "http://203.0.113.10/";

	static String sayfalar(int n) {
		StringBuilder s = new StringBuilder("[");
		for (int i = 1; i <= n; i++) {
			// Page i gets bi.jpg, si.jpg and page number i, plus an extra w field.
			s.append(i > 1 ? "," : "").append("{\"thumbnailBig\":\"b" + i + ".jpg\",\"thumbnailSmall\":\"s" + i + ".jpg\",\"page\":" + i + ",\"w\":600}");
		}
		return s + "]";
	}

	static void galeri(Activity a, int pozisyon, String... resimler) {
		// Removes the intent from the queue, so a later check sees only newer starts.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(pozisyon, next.getIntExtra("com.enteresan.galery2.IMAGE_POSITION", -1));
		assertArrayEquals(resimler, next.getStringArrayExtra("com.enteresan.galery2.IMAGES"));
	}

	static String ad(GridView grid, int pozisyon, int id) {
		return ((TextView) grid.getAdapter().getView(pozisyon, null, grid).findViewById(id)).getText().toString();
	}

	@Test
	public void eGazeteArsivGridiBuyurVeSayfalariAcar() throws Exception {
		StringBuilder arsiv = new StringBuilder("[");
		for (int i = 1; i <= 6; i++) {
			arsiv.append(i > 1 ? "," : "").append("{\"_id\":\"g" + i + "\",\"name\":\"Gazete " + i + "\",\"thumbnail\":\"big/" + i + ".jpg\"}");
		}
		page("203.0.113.10/archive", arsiv + "]");
		page("203.0.113.10/content?id=g2", "{\"_id\":\"g2\",\"pages\":" + sayfalar(2) + "}");
		e_gazete_activity a = open(new Intent("com.sozcu.gazetesii.TALSADEX").putExtra("url", "http://www.sozcu.com.tr/2015/")
				.putExtra("durum", "E-GAZETE").putExtra("sira", 1));
		final GridView grid = (GridView) a.findViewById(R.id.e_gazete_grid);
		waitUntil(() -> grid.getAdapter() != null);
		// Of the six papers, the grid first shows four.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("Gazete 2", ad(grid, 1, R.id.gazete_ismi));
		grid.getAdapter().getView(3, null, grid);
		// Asking for the last shown row, position 3, makes the grid load more; after three seconds
		// of main-loop time it holds all six.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(6, grid.getAdapter().getCount());
		grid.getAdapter().getView(5, null, grid);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// At the end of the list, asking for the last row, position 5, adds nothing.
		assertEquals(6, grid.getAdapter().getCount());
		// Clicking the second paper loads g2's content and opens the gallery at its first page,
		// not at the clicked row.
		grid.performItemClick(null, 1, 0);
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		galeri(a, 0, API + "b1.jpg", API + "b2.jpg");
	}

	@Test
	public void eklerYalnizHayatVeGirgiriGosterir() throws Exception {
		String[] adlar = {"Sözcü Hayat 1", "Sözcü Spor", "Sözcü g\u0131rg\u0131r", "Hafta Sonu", "Sözcü Hayat 2", "Sözcü Hayat 3"};
		StringBuilder ekler = new StringBuilder("[");
		for (int i = 0; i < adlar.length; i++) {
			ekler.append(i > 0 ? "," : "").append("{\"_id\":\"e" + i + "\",\"name\":\"" + adlar[i] + "\",\"thumbnail\":\"big/e" + i + ".jpg\"}");
		}
		page("203.0.113.10/extras", ekler + "]");
		page("203.0.113.10/content?id=e2", "{\"_id\":\"e2\",\"name\":\"g\",\"pdfpath\":\"p\",\"type\":\"t\",\"author\":\"a\",\"publisher\":\"p\",\"relatedId\":\"r\",\"pages\":" + sayfalar(3) + "}");
		e_gazete_ekler_activity a = open(new Intent("com.sozcu.gazetesii.TALSADEX_EKLER"));
		final GridView grid = (GridView) a.findViewById(R.id.e_gazete_grid);
		waitUntil(() -> grid.getAdapter() != null);
		assertEquals(Arrays.asList("Sözcü Hayat 1", "Sözcü g\u0131rg\u0131r", "Sözcü Hayat 2", "Sözcü Hayat 3"), a.getGazeteName());
		// Row 1 is the second kept name, e2, and its thumbnail big/e2.jpg becomes a small/
		// address.
		assertEquals(API + "small/e2.jpg", a.getGazeteResim().get(1));
		assertEquals("Sözcü g\u0131rg\u0131r", ad(grid, 1, R.id.gazete_ismi));
		// e0's content has no name field, so its click ends in the JSON error toast, a closed
		// progress dialog and no gallery.
		page("203.0.113.10/content?id=e0", "{\"_id\":\"e0\",\"pages\":" + sayfalar(3) + "}");
		grid.performItemClick(null, 0, 0);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Error: No value for name", ShadowToast.getTextOfLatestToast());
		assertFalse(a.pDialog.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// e2's content carries name, pdfpath, type, author, publisher and relatedId, and its click
		// opens all three pages from the first.
		grid.performItemClick(null, 1, 0);
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		galeri(a, 0, API + "b1.jpg", API + "b2.jpg", API + "b3.jpg");
	}

	@Test
	public void eklerAdiKelimeyleBaslayaniDaDorttenAzSatirlaGosterir() throws Exception {
		page("203.0.113.10/extras", "[{\"_id\":\"e0\",\"name\":\"Hayat\",\"thumbnail\":\"e0.jpg\"},"
				+ "{\"_id\":\"e1\",\"name\":\"Spor\",\"thumbnail\":\"e1.jpg\"},{\"_id\":\"e2\",\"name\":\"g\u0131rg\u0131r\",\"thumbnail\":\"e2.jpg\"}]");
		e_gazete_ekler_activity a = open(new Intent("com.sozcu.gazetesii.TALSADEX_EKLER"));
		final GridView grid = (GridView) a.findViewById(R.id.e_gazete_grid);
		waitUntil(() -> grid.getAdapter() != null);
		// Names that start with a kept word pass too, and with two papers the grid shows two rows,
		// not four.
		assertEquals(Arrays.asList("Hayat", "g\u0131rg\u0131r"), a.getGazeteName());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("g\u0131rg\u0131r", ad(grid, 1, R.id.gazete_ismi));
	}

	@Test
	public void sayfaGelmezseGridlerBosAcilir() throws Exception {
		// the headline images page and a paper's pages are not on the site
		gazete_Mansetleri_activity m = open(new Intent("com.news.sozcu2.MANSETLER"));
		final GridView mansetler = (GridView) m.findViewById(R.id.e_gazete_grid);
		waitUntil(() -> mansetler.getAdapter() != null);
		// With nothing served, the grid gets an adapter with no rows rather than none.
		assertEquals(0, mansetler.getAdapter().getCount());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), e_gazete_sayfalar_activity.class).putExtra("url", API + "content?id=5");
		e_gazete_sayfalar_activity s = Robolectric.buildActivity(e_gazete_sayfalar_activity.class, intent).setup().get();
		final GridView sayfalar = (GridView) s.findViewById(R.id.e_gazete_sayfalar_grid);
		waitUntil(() -> sayfalar.getAdapter() != null);
		assertEquals(0, sayfalar.getAdapter().getCount());
	}

	@Test
	public void sayfalarGridiTiklananSayfadaAcar() throws Exception {
		page("203.0.113.10/content?id=5", "{\"_id\":\"5\",\"pages\":" + sayfalar(4) + "}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), e_gazete_sayfalar_activity.class).putExtra("url", API + "content?id=5");
		e_gazete_sayfalar_activity a = Robolectric.buildActivity(e_gazete_sayfalar_activity.class, intent).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.e_gazete_sayfalar_grid);
		waitUntil(() -> grid.getAdapter() != null);
		// The label comes from the page number, so row 2 reads Sayfa 3.
		assertEquals("Sayfa 3", ad(grid, 2, R.id.gazete_sayfa_ismi));
		grid.performItemClick(null, 2, 0);
		// Unlike the archive grid, the gallery here opens at the clicked row and starts at once,
		// with no fetch to wait for.
		galeri(a, 2, API + "b1.jpg", API + "b2.jpg", API + "b3.jpg", API + "b4.jpg");
	}

	@Test
	public void mansetResimleriGridi() throws Exception {
		String dizin = "http://manset.example/gazeteci/gazete_manset/";
		page("manset.example/gazeteci/gazete_manset/", "<html><body><a href=\"../\">Parent</a>"
				+ "<a href=\"birinci.jpg\">birinci.jpg</a><a href=\"ikinci.jpg\">ikinci.jpg</a>"
				+ "<a href=\"ucuncu.jpg\">ucuncu.jpg</a><a href=\"dorduncu.jpg\">dorduncu.jpg</a></body></html>");
		gazete_Mansetleri_activity a = open(new Intent("com.news.sozcu2.MANSETLER"));
		final GridView grid = (GridView) a.findViewById(R.id.e_gazete_grid);
		waitUntil(() -> grid.getAdapter() != null);
		// Every link but the parent one becomes a row, labelled with the file name with its
		// extension dropped and upper-cased: ikinci.jpg reads IKINCI.
		assertEquals("IKINCI", ad(grid, 1, R.id.gazete_ismi));
		grid.performItemClick(null, 3, 0);
		// The gallery gets full addresses, each file name joined to the listing's directory, and
		// opens at the clicked row.
		galeri(a, 3, dizin + "birinci.jpg", dizin + "ikinci.jpg", dizin + "ucuncu.jpg", dizin + "dorduncu.jpg");
	}

	@Test
	public void galeriVerilenSiradaAcilirVeIlerler() throws Exception {
		String[] resimler = new String[4];
		for (int i = 0; i < 4; i++) {
			resimler[i] = API + "r" + i + ".png";
			// Each address gets a file under the temporary folder at its host and path, all
			// holding the same image bytes.
			File f = new File(folder.getRoot(), "203.0.113.10/r" + i + ".png");
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg=="));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putExtra("com.enteresan.galery2.IMAGES", resimler).putExtra("com.enteresan.galery2.IMAGE_POSITION", 2);
		ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		final Gallery pager = (Gallery) a.findViewById(R.id.pager);
		// The Gallery has no child views until it is measured and laid out at a fixed size.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		assertEquals(2, pager.getSelectedItemPosition());
		final ImageView resim = (ImageView) pager.getSelectedView().findViewById(R.id.imageView1);
		// The swipe starts only once the selected page's image has been decoded and set.
		waitUntil(() -> resim.getDrawable() instanceof BitmapDrawable);
		long t = SystemClock.uptimeMillis();
		// A leftward drag from x 400 to 100 over one second, ending with the finger lifted, moves
		// the Gallery toward the next item.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 250, 400, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 400, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 400, 0));
		// the Gallery animates the swipe step by step, reposting at once; the clock moves 10 ms a step
		for (int i = 0; i < 300; i++) {
			SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 10);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// Three hundred 10 ms steps, three seconds of clock, let the fling settle on item 3, one
		// past the starting 2.
		assertEquals(3, pager.getSelectedItemPosition());
	}
}
