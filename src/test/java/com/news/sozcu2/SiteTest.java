package com.news.sozcu2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sitestandin.SiteStandIn;

/**
 * Each test serves its own pages through the site stand-in; the app's background work runs on real
 * threads, so tests wait for it while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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
		File file = new File(folder.getRoot(), url.endsWith("/") ? url + "index.html" : url);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	protected static void waitUntil(BooleanSupplier condition) {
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
		shadowOf(Looper.getMainLooper()).idle();
	}
}
