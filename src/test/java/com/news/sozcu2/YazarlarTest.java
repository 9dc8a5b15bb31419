/*
 * Drives the writers screens (yazarlar, yazaryazilari, yazilarioku) under Robolectric, using pages
 * given through SiteTest's page helper. Each test builds an activity and waits with waitUntil for
 * the adapter or text, because loading finishes off the main thread. It then clicks rows, dialog
 * items or labelled buttons and checks the next started Intent. Short helpers read trimmed text
 * (metin), click a view found by its text (tikla), pick an item in the latest dialog (secim) and
 * flatten the next started Intent into one string (yeniEkran).
 */
package com.news.sozcu2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class YazarlarTest extends SiteTest {

	/**
	 * Expected form of the "bilgiler" extra: the writer page URL followed by urlson, the image URL
	 * followed by resimson, and the name followed by isimson, joined by spaces; several assertions
	 * append it to the screen and url.
	 */
	static final String ALI = "http://sozcu.com.tr/kategori/yazarlar/ali/urlson http://sozcu.com.tr/r/a.jpgresimson Ali Veliisimson";

	private static String metin(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	/**
	 * FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring case,
	 * and the first match is clicked; if nothing matches, get(0) throws IndexOutOfBoundsException.
	 */
	private static void tikla(Activity a, String yazi) {
		ArrayList<View> bulunan = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(bulunan, yazi, View.FIND_VIEWS_WITH_TEXT);
		bulunan.get(0).performClick();
	}

	/**
	 * Each call acts on whichever dialog was shown last, so two calls in a row answer two dialogs
	 * in turn, the second one opened by the first click.
	 */
	private static AlertDialog secim(int sira) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(d).clickOnItem(sira);
		return d;
	}

	/**
	 * Consumes the Intent, so each call checks a different start; a missing extra prints as
	 * "null", which is what the expectation for the writer-articles screen relies on.
	 */
	private static String yeniEkran(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return screen(i) + " " + i.getStringExtra("url") + " " + i.getStringExtra("bilgiler");
	}

	@Test
	public void writersListOpensTheArticleOrTheOtherArticles() throws Exception {
		// There are three writers: the first has an img src and a /2015/yazarlar link, the second
		// only a data-src and /hayat links, and the third only a name, with no article link and no
		// tarih span.
		page("sozcu.com.tr/kategori/yazarlar", "<div><span class=\"yazaric-img\"><img src=\"/r/a.jpg\"></span>"
				+ "<span class=\"bas\"><a href=\"/2015/yazarlar/ali/y1/\">Ali Veli</a><a href=\"/2015/yazarlar/ali/y1/\">Son yazi</a></span>"
				+ "<span class=\"tarih\"><a href=\"/kategori/yazarlar/ali/\">1 Mart</a></span></div>"
				+ "<div><span class=\"yazaric-img\"><img data-src=\"/r/b.jpg\"></span>"
				+ "<span class=\"bas\"><a href=\"/hayat/ayse/y2/\">Ayse Can</a><a href=\"/hayat/ayse/y2/\">Hayat yazisi</a></span>"
				+ "<span class=\"tarih\"><a href=\"/hayat/yazar/ayse/\">2 Mart</a></span></div>"
				+ "<div><span class=\"yazaric-img\"><img src=\"/r/c.jpg\"></span><span class=\"bas\"><a href=\"/2015/yazarlar/can/\">Can Tek</a></span></div>");
		yazarlar a = Robolectric.buildActivity(yazarlar.class,
				new Intent().putExtra("durum", "Yazarlar").putExtra("sira", 6)).setup().get();
		ListView liste = (ListView) a.findViewById(R.id.listView2);
		waitUntil(() -> liste.getAdapter() != null);
		assertEquals(3, liste.getAdapter().getCount());
		// Passing null as convertView builds a fresh row, independent of what the list has laid
		// out.
		View satir = liste.getAdapter().getView(1, null, liste);
		assertEquals("Ayse Can", ((TextView) satir.findViewById(R.id.baslik2)).getText().toString());
		assertEquals("Hayat yazisi", ((TextView) satir.findViewById(R.id.yazisi)).getText().toString());
		satir = liste.getAdapter().getView(2, null, liste);
		// The third writer has no second link, so its article text is empty and the joined string
		// ends in a bare separator.
		assertEquals("Can Tek|", ((TextView) satir.findViewById(R.id.baslik2)).getText() + "|"
				+ ((TextView) satir.findViewById(R.id.yazisi)).getText());

		liste.performItemClick(null, 0, 0);
		secim(0);
		assertEquals("com.news.sozcu2.yazilarioku http://sozcu.com.tr/2015/yazarlar/ali/y1/ " + ALI, yeniEkran(a));
		// Row 1 with choice 1 opens the writer's other articles with no url extra; the image comes
		// from data-src, because this row has no src.
		liste.performItemClick(null, 1, 1);
		secim(1);
		assertEquals("com.news.sozcu2.yazaryazilari null http://sozcu.com.tr/hayat/yazar/ayse/urlson "
				+ "http://sozcu.com.tr/r/b.jpgresimson Ayse Canisimson", yeniEkran(a));

		// the category dialog's Gündem and Yazarlar open screens that name themselves in their menus
		for (int kategori : new int[] { 1, 3 }) {
			// The category dialog is shown again on every pass; open() starts the activity named
			// by the captured Intent, whose right-hand menu is expected to hold 15 entries.
			a.dialogopenceresi();
			secim(kategori);
			Activity acilan = open(shadowOf(a).getNextStartedActivity());
			assertEquals(15, ((ListView) acilan.findViewById(R.id.sagmenu)).getAdapter().getCount());
		}
	}

	@Test
	public void writersArticlesAndTheArchivePicker() throws Exception {
		// Two "Tarih:" paragraphs are paired in order with the two yazarkat links. The relative
		// href y2/ resolves against the writer page to /kategori/yazarlar/ali/y2/, and each item
		// joins the date and the title with four spaces.
		page("sozcu.com.tr/kategori/yazarlar/ali/", "<p>2015</p><p>Tarih: 3 Mart 2015</p><p>Tarih: 1 Mart 2015</p>"
				+ "<a class=\"yazarkat\" href=\"/2015/yazarlar/ali/y1/\">Yazi bir</a><a class=\"yazarkat\" href=\"y2/\">Yazi iki</a>");
		// This is the only archive page given. The two dialog choices in the archive step must
		// lead to this query, ay=3 and Yil=2014, or the list would not change.
		page("sozcu.com.tr/kategori/yazarlar/ali/index.html?ay=3&Yil=2014&yazi=Yaz%C4%B1lar%C4%B1+Getir",
				"<p>Tarih: 5 Mart 2014</p><a class=\"yazarkat\" href=\"/2014/yazarlar/ali/y9/\">Eski yazi</a>"
				+ "<a class=\"yazarkat\" href=\"/2014/yazarlar/ali/y8/\">Tarihsiz</a>");
		yazaryazilari a = Robolectric.buildActivity(yazaryazilari.class,
				new Intent().putExtra("bilgiler", ALI)).setup().get();
		ListView liste = (ListView) a.findViewById(R.id.yazilarilist);
		waitUntil(() -> liste.getAdapter() != null);
		assertEquals("Ali Veli", metin(a, R.id.yazarinadi5));
		assertEquals(2, liste.getAdapter().getCount());
		assertEquals("Tarih: 1 Mart 2015    Yazi iki", liste.getAdapter().getItem(1));
		liste.performItemClick(null, 1, 1);
		assertEquals("com.news.sozcu2.yazilarioku http://sozcu.com.tr/kategori/yazarlar/ali/y2/ " + ALI, yeniEkran(a));

		// The old adapter is kept, so the wait below passes only once a new adapter replaces it,
		// not straight away on the old one.
		ListAdapter eski = liste.getAdapter();
		tikla(a, "Arşiv");
		secim(1);
		secim(2);
		waitUntil(() -> liste.getAdapter() != null && liste.getAdapter() != eski);
		assertEquals(2, liste.getAdapter().getCount());
		assertEquals("Tarih: 5 Mart 2014    Eski yazi", liste.getAdapter().getItem(0));
		// There is one date and two links, so the second entry is the bare title with no date in
		// front.
		assertEquals("Tarihsiz", liste.getAdapter().getItem(1));
	}

	@Test
	public void hayatWritersArticles() throws Exception {
		// On hayat writer pages the date comes from the hayat-yazar-diger-tar div instead of a
		// "Tarih:" paragraph.
		page("sozcu.com.tr/hayat/yazar/ayse/", "<div class=\"hayat-yazar-diger-tar\">4 Nisan 2015</div>"
				+ "<a class=\"yazarkat\" href=\"/hayat/ayse/y2/\">Hayat yazisi</a><a class=\"yazarkat\" href=\"/hayat/ayse/y3/\">Tarihsiz</a>");
		yazaryazilari a = Robolectric.buildActivity(yazaryazilari.class, new Intent().putExtra("bilgiler",
				"http://sozcu.com.tr/hayat/yazar/ayse/urlson http://sozcu.com.tr/r/b.jpgresimson Ayse Canisimson")).setup().get();
		ListView liste = (ListView) a.findViewById(R.id.yazilarilist);
		waitUntil(() -> liste.getAdapter() != null);
		assertEquals(2, liste.getAdapter().getCount());
		assertEquals("4 Nisan 2015    Hayat yazisi", liste.getAdapter().getItem(0));
		assertEquals("Tarihsiz", liste.getAdapter().getItem(1));
	}

	/**
	 * Returns only after the first dialog shown, the one up while the column loads, has been
	 * dismissed; if no dialog was shown, get(0) throws IndexOutOfBoundsException.
	 */
	private yazilarioku yazi(Intent intent) {
		yazilarioku a = Robolectric.buildActivity(yazilarioku.class, intent).setup().get();
		waitUntil(() -> !ShadowDialog.getShownDialogs().get(0).isShowing());
		return a;
	}

	@Test
	public void columnShowsNameDateAndBody() throws Exception {
		// The body holds a style element and a link, and the expected "Govde metni" shows that
		// both the style text and the link text are dropped.
		page("sozcu.com.tr/2015/yazarlar/ali/y1/", "<div class=\"yazardet-img\"><img src=\"/r/a.jpg\"></div>"
				+ "<div class=\"yazdet\">Ali Veli</div><div class=\"tarihdet\"><p>3 Mart 2015</p></div>"
				+ "<h1 class=\"basdet\">Alt baslik</h1><div class=\"content\"><style>p{}</style><p>Govde <a href=\"/x\">link</a>metni</p></div>");
		yazilarioku a = yazi(new Intent().putExtra("url", "http://sozcu.com.tr/2015/yazarlar/ali/y1/").putExtra("bilgiler", ALI));
		assertEquals("Ali Veli|3 Mart 2015|Alt baslik|Govde metni", metin(a, R.id.yhaberbaslik) + "|"
				+ metin(a, R.id.yhabertarih) + "|" + metin(a, R.id.yhaberaciklama) + "|" + metin(a, R.id.yhaberokutext));
		TextView govde = (TextView) a.findViewById(R.id.yhaberokutext);
		float boy = govde.getTextSize();
		// One press of A+ is expected to add 2 px to the body text size, within a 0.5 px
		// tolerance.
		tikla(a, "A+");
		assertEquals(boy + 2, govde.getTextSize(), 0.5);
		// Diğer Yazıları should open the writer's article list with the same bilgiler and no url
		// extra.
		tikla(a, "Diğer Yazıları");
		assertEquals("com.news.sozcu2.yazaryazilari null " + ALI, yeniEkran(a));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void textSizeButtonsStepByTwoPixelsOnADenseScreen() throws Exception {
		// Neither /yok/ page is given, so only the text-size buttons are checked here: the news
		// screen is opened by its HABEROKU action and the column screen through yazi.
		Activity[] ekranlar = { open(new Intent("com.sozcu.gazetesii.HABEROKU").putExtra("url", "http://sozcu.com.tr/yok/")),
				yazi(new Intent().putExtra("url", "http://sozcu.com.tr/2015/yazarlar/yok/")) };
		int[] govdeler = { R.id.haberokutext, R.id.yhaberokutext };
		for (int i = 0; i < 2; i++) {
			TextView govde = (TextView) ekranlar[i].findViewById(govdeler[i]);
			// On xxhdpi the start size is 48 px, and A+ and A- each move it by exactly 2 px, not
			// by 2 scaled by the density.
			assertEquals(48, govde.getTextSize(), 0.5);
			tikla(ekranlar[i], "A+");
			assertEquals(50, govde.getTextSize(), 0.5);
			tikla(ekranlar[i], "A-");
			assertEquals(48, govde.getTextSize(), 0.5);
		}
	}

	@Test
	public void hayatColumn() throws Exception {
		// On a hayat article the name is the second brcat item, the date comes from
		// hayat-single-meta, the subtitle from h1 and the body from the article element.
		page("sozcu.com.tr/hayat/ayse/y2/", "<ul><li class=\"brcat\">Hayat</li><li class=\"brcat\">Ayse Can</li></ul>"
				+ "<ul class=\"hayat-single-meta\"><li>4 Nisan 2015</li></ul><h1>Hayat baslik</h1><img class=\"lazy\" data-src=\"/r/b.jpg\">"
				+ "<article class=\"hayat-single-post-content-in\"><p>Hayat govde</p></article>");
		yazilarioku a = yazi(new Intent().putExtra("url", "http://sozcu.com.tr/hayat/ayse/y2/"));
		assertEquals("Ayse Can|4 Nisan 2015|Hayat baslik|Hayat govde", metin(a, R.id.yhaberbaslik) + "|"
				+ metin(a, R.id.yhabertarih) + "|" + metin(a, R.id.yhaberaciklama) + "|" + metin(a, R.id.yhaberokutext));
	}

	@Test
	public void columnOpenedWithButtonHidesOtherArticlesOnceShown() throws Exception {
		page("sozcu.com.tr/2015/yazarlar/ali/y1/", "<div class=\"yazdet\">Ali Veli</div><div class=\"content\">Govde</div>");
		// An earlier task holds the serial executor, so the column's task runs on a shown screen.
		CountDownLatch bekle = holdBackgroundWork();
		yazilarioku a = Robolectric.buildActivity(yazilarioku.class, new Intent()
				.putExtra("url", "http://sozcu.com.tr/2015/yazarlar/ali/y1/").putExtra("button", true)).setup().get();
		// The latch is released only after setup(), so the column's result arrives when the screen
		// is already shown; with the button extra it must then hide digeryazilar.
		bekle.countDown();
		waitUntil(() -> metin(a, R.id.yhaberokutext).length() > 0);
		assertEquals(View.GONE, a.findViewById(R.id.digeryazilar).getVisibility());
	}

	@Test
	public void columnThatCannotBeReadShowsTheErrorDialog() throws Exception {
		// No page is given for /yok/, so reading fails; the loop keeps the last AlertDialog with
		// the error title, and hata stays null if none was shown.
		yazilarioku a = yazi(new Intent().putExtra("url", "http://sozcu.com.tr/2015/yazarlar/yok/"));
		AlertDialog hata = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && "Beklenmeyen Bir Hata Oluştu".equals(shadowOf((AlertDialog) d).getTitle().toString())) {
				hata = (AlertDialog) d;
			}
		}
		// The negative button of the error dialog is expected to close the screen.
		hata.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitUntil(a::isFinishing);
	}
}
