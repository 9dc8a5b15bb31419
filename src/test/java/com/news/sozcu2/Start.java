/*
 * Boots MainActivity under Robolectric with native graphics on a 360x640dp screen while
 * SiteStandIn answers its requests. It then pumps the main looper until the list has an adapter
 * and every visible row shows an image, or until 30 seconds pass. After that it prints each
 * visible row's title and renders the decor view into a PNG. The finally block stops the site on
 * every path.
 */
package com.news.sozcu2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sitestandin.SiteStandIn;

/**
 * The start, not a test: runs the launcher screen against the site stand-in serving the folder
 * named by -Dsite (stubs/site by default), prints the news rows it shows and writes start.png
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

	@Test
	public void start() throws Exception {
		// The site property must be set, because new File with a null path throws
		// NullPointerException before the site exists.
		SiteStandIn site = new SiteStandIn(new File(System.getProperty("site"))).useAsProxy();
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView list = (ListView) activity.findViewById(R.id.listView1);
			// This is a deadline, not a failure: once it passes, the code goes on and prints
			// whatever rows exist.
			long end = System.currentTimeMillis() + 30000;
			while ((list.getAdapter() == null || !imagesShown(list)) && System.currentTimeMillis() < end) {
				// idle() runs work posted to the main thread, such as results handed back by
				// background loads, and the sleep gives those loads time to progress.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			// getChildCount counts only rows laid out on screen, not every item in the adapter.
			System.out.println("The screen shows " + list.getChildCount() + " news rows:");
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView title = (TextView) list.getChildAt(i).findViewById(R.id.baslik);
				System.out.println("  " + (i + 1) + ". " + title.getText());
			}
			View screen = activity.getWindow().getDecorView();
			// The size comes from the laid-out decor view; a zero width or height makes
			// createBitmap throw IllegalArgumentException.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("start.png").getAbsoluteFile();
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen written to " + png);
		} finally {
			site.stop();
		}
	}

	/**
	 * Returns true only when at least one row exists and every row's ImageView has a drawable; an
	 * empty list returns false, so the wait keeps going.
	 */
	private static boolean imagesShown(ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((ImageView) list.getChildAt(i).findViewById(R.id.img)).getDrawable() == null) {
				return false;
			}
		}
		return list.getChildCount() > 0;
	}
}
