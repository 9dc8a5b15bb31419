/*
 * Base for the app's Robolectric tests: a server used as proxy is started over a temporary folder
 * before each test and stopped after it, and page() writes the files it serves. Pages load in
 * AsyncTasks on real threads, so waitUntil polls a condition while idling the main looper that
 * results are posted to. holdBackgroundWork and finishBackgroundWork rely on those tasks running
 * one at a time.
 */
package com.news.sozcu2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sitestandin.SiteStandIn;

/**
 * Each test serves its own pages through the site stand-in; the app's background work runs on real
 * threads, so tests wait for it while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Tests may replace it with their own server; stopSite stops whichever one it holds at the
	 * end.
	 */
	protected SiteStandIn site;

	@Before
	public void startSite() throws IOException {
		site = new SiteStandIn(folder.getRoot()).useAsProxy();
	}

	@After
	public void stopSite() {
		site.stop();
	}

	/** Serves content at the URL, given without "http://". */
	protected void page(String url, String content) throws IOException {
		// A URL ending in "/" is stored as its folder's index.html, so "a/b/" becomes
		// a/b/index.html, while "a/rss.php" is stored as given.
		File file = new File(folder.getRoot(), url.endsWith("/") ? url + "index.html" : url);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** The screen the real manifest gives the intent (or the class it names). */
	protected static String screen(Intent intent) {
		// An intent that names a class gives that class; otherwise the manifest's match for the
		// intent's action or data decides.
		return intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	/** Starts that screen. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity((Class<T>) Class.forName(screen(intent)), intent).setup().get();
	}

	/** The last showing dialog with this title (others, such as the random support dialog, are skipped). */
	protected static AlertDialog dialog(String title) {
		AlertDialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog
					&& title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				found = (AlertDialog) d;
			}
		}
		return found;
	}

	protected static void waitUntil(BooleanSupplier condition) {
		// Twenty seconds at about 10 ms a poll; the main looper is idled each round, so posted
		// results and UI updates take place.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more idle after success, so work posted by the step that made the condition true
		// also runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds the app's background tasks (they run one at a time) until the latch is counted down. */
	protected static CountDownLatch holdBackgroundWork() {
		final CountDownLatch hold = new CountDownLatch(1);
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) {
				try {
					// Blocks the task thread until the latch is counted down; an interrupt also
					// ends the wait.
					hold.await();
				} catch (InterruptedException e) {
				}
				return null;
			}
		}.execute();
		return hold;
	}

	/** Waits until the background tasks started so far have finished and handed their results on. */
	protected static void finishBackgroundWork() {
		final AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) {
				return null;
			}
		}.execute();
		// A task's status becomes FINISHED only once its result is handled on the main thread, and
		// earlier tasks posted their results first, so by then every earlier task has finished and
		// been handled.
		waitUntil(() -> last.getStatus() == AsyncTask.Status.FINISHED);
	}

	/** Destroys the screen as a device does on rotation, its dialogs' windows with it. */
	protected static void rotateAway(ActivityController<?> screen) {
		screen.pause().stop().destroy();
		// Removes the windows still open under the activity's token, such as those of its dialogs.
		WindowManagerGlobal.getInstance().closeAll(screen.get().getActivityToken(), null, null);
	}

	/** Waits, without running the main thread, until the app has asked for the URL this many times. */
	protected void waitForRequests(String url, int times) throws InterruptedException {
		// 2000 polls of 10 ms, about twenty seconds; the main looper is not idled, so results of
		// work already requested are not yet applied.
		for (int i = 0; i < 2000; i++) {
			synchronized (site.requests) {
				if (Collections.frequency(site.requests, url) >= times) {
					return;
				}
			}
			Thread.sleep(10);
		}
		fail("not asked for " + url);
	}

	/** Taps each row the list shows, as a user may while it reloads. */
	protected static void tapShownRows(ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child i shows adapter position firstVisible + i, so only the rows on screen are
			// tapped.
			list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
		}
	}
}
