/*
 * Drives the launch screen against pages served for each test. feed() writes a three-item RSS
 * feed, checkPage() writes an update-check page of twelve link texts, and launch() starts the
 * screen and waits for its background load. The tests check the listed rows, the files saved for
 * the widget, the dialogs and toast drawn from the check page, where each row tap leads, the wake
 * lock, and the fallback to the e-paper screen when links and images can't be read after the
 * titles.
 */
package com.news.sozcu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import sitestandin.SiteStandIn;

public class MainActivityTest extends SiteTest {

	/**
	 * One link of each kind that row taps route differently: a dated news path, a writer's column
	 * path and a sports path.
	 */
	static final String[] LINKS = { "http://www.sozcu.com.tr/2015/gundem/park/",
			"http://www.sozcu.com.tr/kategori/yazarlar/ali/yazi/", "http://www.sozcu.com.tr/spor/mac/" };

	private void feed() throws Exception {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>");
		for (int i = 0; i < 3; i++) {
			// The image URL sits inside the description's CDATA markup; the launch test expects
			// that URL, not the item link, in resimler.txt.
			rss.append("<item><title>Haber " + i + "</title><link>" + LINKS[i] + "</link><description><![CDATA[<img src=\"http://sozcu.com.tr/r/"
					+ i + ".jpg\" /> ozet]]></description></item>");
		}
		page("sozcu.com.tr/rss.php", rss + "</channel></rss>");
	}

	/** The check page: version 21 is newer than the app's 20; a message with a survey button. */
	private void checkPage() throws Exception {
		// As the first test traces them: index 1 is the URL the update dialog's positive button
		// opens, index 2 ends the update message, 5 is the message body, 7 its dialog title, 10
		// its positive button text and 11 the toast.
		String[] values = { "1", "http://guncel.example/", "Yeni surum", "21", "1", "Mesaj metni", "Tamam",
				"Duyuru", "1", "http://anket.example/", "Ankete Katil", "Hos geldiniz" };
		StringBuilder html = new StringBuilder("<div class=\"entry-content\">");
		for (String value : values) {
			html.append("<a href=\"#\">" + value + "</a>");
		}
		page("kontrol.example/sozcu-gazetesi-kontrol/", html + "</div>");
	}

	private MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listView1);
		// The adapter is set only after the feed has been fetched in the background; the
		// started-activity check covers a launch that leaves for the e-paper screen instead.
		waitUntil(() -> list.getAdapter() != null || shadowOf(activity).peekNextStartedActivity() != null);
		return activity;
	}

	@Test
	public void launchListsTheFeedSavesItAndRunsTheUpdateCheck() throws Exception {
		feed();
		checkPage();
		MainActivity activity = launch();

		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.baslik);
		assertEquals("Haber 1", title.getText().toString());
		// The saved files are read only after row 1's image URL has been requested.
		waitUntil(() -> site.requests.contains("http://sozcu.com.tr/r/1.jpg"));

		File files = activity.getFilesDir();
		assertEquals(Arrays.asList("Haber 0", "Haber 1", "Haber 2"), Files.readAllLines(new File(files, "baslik.txt").toPath()));
		assertEquals(Arrays.asList(LINKS), Files.readAllLines(new File(files, "linkler.txt").toPath()));
		assertEquals("http://sozcu.com.tr/r/2.jpg", Files.readAllLines(new File(files, "resimler.txt").toPath()).get(2));

		AlertDialog update = dialog("Yeni Bir Güncelleme Yayınlandı");
		assertTrue(shadowOf(update).getMessage().toString().endsWith("Yeni surum"));
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the main looper, so the started activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://guncel.example/", shadowOf(activity).getNextStartedActivity().getDataString());

		AlertDialog message = dialog("Duyuru");
		assertEquals("Mesaj metni", shadowOf(message).getMessage().toString());
		assertEquals("Ankete Katil", message.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Hos geldiniz", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowTapsOpenTheArticleTheColumnOrTheSportsWarning() throws Exception {
		feed();
		MainActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.listView1);

		list.performItemClick(null, 0, 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.news.sozcu2.oku", screen(article));
		assertEquals(LINKS[0], article.getStringExtra("url"));

		list.performItemClick(null, 1, 1);
		Intent column = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.news.sozcu2.yazilarioku", screen(column));
		assertEquals(LINKS[1], column.getStringExtra("url"));
		assertTrue(column.getBooleanExtra("button", false));

		list.performItemClick(null, 2, 2);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lütfen Dikkat!", shadowOf(warning).getTitle().toString());
		// The sports row opens no screen directly; the warning's negative button opens the web
		// screen on a fixed sports URL rather than the row's link.
		warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sport = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.news.sozcu2.haberler", screen(sport));
		assertEquals("http://amkspor.com/m/mobile/", sport.getStringExtra("url"));
	}

	@Test
	public void headlinesReloadTheFeedWithoutShowingRowsThatAreGone() throws Exception {
		feed();
		MainActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// With the feed file removed, the reload that mansetFn starts finds no feed, while the
		// rows from the launch are still shown.
		new File(folder.getRoot(), "sozcu.com.tr/rss.php").delete();
		activity.mansetFn(null);
		// The launch asks for the feed three times (for titles, links and images, as the last test
		// relies on), so six means the reload's three requests have all gone out.
		waitForRequests("http://sozcu.com.tr/rss.php", 6);
		// Tapping old rows while the reload has found nothing must not fail, and the headlines
		// dialog still appears.
		tapShownRows(list);
		waitUntil(() -> dialog("Gazete Mansetleri") != null);
	}

	@Test
	public void aShortCheckPageIsIgnoredAndTheScreenIsKeptOnOnlyWhileShown() throws Exception {
		feed();
		// Only two links, far short of the twelve checkPage gives, so no update dialog is shown.
		page("kontrol.example/sozcu-gazetesi-kontrol/", "<div class=\"entry-content\"><a href=\"#\">1</a><a href=\"#\">x</a></div>");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.listView1);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertNull(dialog("Yeni Bir Güncelleme Yayınlandı"));

		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		screen.pause();
		assertFalse(lock.isHeld());
		screen.resume();
		assertTrue(lock.isHeld());
	}

	@Test
	public void aFeedWhoseListsDifferOpensTheEPaperWithAToast() throws Exception {
		feed();
		// The default server is stopped before this one replaces it; stopSite stops whichever
		// server the field holds.
		site.stop();
		// the links and images are asked for after the titles: answer those with 404
		site = new SiteStandIn(folder.getRoot()) {
			int feeds = 0;

			@Override
			protected File fileFor(URI uri) {
				// Only feed requests reach ++feeds, since && skips it for other paths: the first
				// feed request (feeds 1) is served, and every later one (feeds 2, 3 and so on)
				// gets a missing file.
				return uri.getPath().equals("/rss.php") && ++feeds > 1 ? new File("none") : super.fileFor(uri);
			}
		}.useAsProxy();
		MainActivity activity = launch();

		// With titles but no links or images, the launch leaves for the e-paper screen at sira 1
		// and shows the error toast.
		Intent ePaper = shadowOf(activity).getNextStartedActivity();
		assertEquals("talsadex.e_gazete_activity", screen(ePaper));
		assertEquals("E-GAZETE", ePaper.getStringExtra("durum"));
		assertEquals(1, ePaper.getIntExtra("sira", 0));
		assertTrue(ShadowToast.showedToast(
				"Bir Hatadan Dolayi Sizi Buraya Yonlendirdik Son Dakika Hberleri Icin Lutfen Daha Sonra Tekrar Deneyiniz"));
	}
}
