/*
 * Exercises the home-screen widget. MyWidgetProvider shows a title and picture taken from the
 * saved baslik.txt and resimler.txt, matched line by line. Its button sends a CHANGE_PICTURE
 * broadcast, which MyWidgetIntentReceiver answers by showing the next saved item, going back to
 * the first after the last. A picture that cannot be fetched shows as width 0. Each test writes
 * the files, builds a widget and taps through, and the @After step deletes the files again.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.sozcu2.R;
import com.news.sozcu2.SiteTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * Native graphics give real bitmaps, so compress writes real PNG data and getWidth tells the
 * images apart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest extends SiteTest {

	// the files the launch screen saves, where the widget's code looks for them
	static final File FILES = new File("/data/user/0/com.news.sozcu2/files");

	@After
	public void removeTheFiles() {
		new File(FILES, "baslik.txt").delete();
		new File(FILES, "resimler.txt").delete();
		// Also deletes every file readfile lists in the widget's picture folder, so no picture
		// stays for the next test.
		for (File resim : new readfile().getListFiles(new File("sdcard/sozcuwidget/"))) {
			resim.delete();
		}
	}

	/** The title and the width of the picture the widget shows; 0 when it shows none. */
	static String shown(View widget) {
		Bitmap resim = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.widget_img)).getDrawable()).getBitmap();
		return ((TextView) widget.findViewById(R.id.widget_baslik)).getText() + " " + (resim == null ? 0 : resim.getWidth());
	}

	@Test
	public void showsAStoredHeadlineAndItsButtonStepsToTheNextWrapping() throws Exception {
		FILES.mkdirs();
		Files.write(new File(FILES, "baslik.txt").toPath(), Arrays.asList("Bir", "Iki", "Uc"));
		Files.write(new File(FILES, "resimler.txt").toPath(),
				Arrays.asList("http://sozcu.com.tr/r/0.jpg", "http://sozcu.com.tr/r/1.jpg", "http://sozcu.com.tr/r/2.jpg"));
		// image i is i + 1 pixels wide; image 1 is not on the site
		for (int i = 0; i < 3; i += 2) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			Bitmap.createBitmap(i + 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
			File resim = new File(folder.getRoot(), "sozcu.com.tr/r/" + i + ".jpg");
			resim.getParentFile().mkdirs();
			Files.write(resim.toPath(), png.toByteArray());
		}

		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_items);
		// A new widget shows the first title with image 0, which is one pixel wide.
		assertEquals("Bir 1", shown(shadowOf(manager).getViewFor(id)));

		newReceiver();

		String[] steps = new String[3];
		for (int tap = 0; tap < 3; tap++) {
			steps[tap] = shown(tap(manager, id));
		}
		// Image 1 fails and shows 0, Uc shows the three-pixel image 2, and the third tap wraps
		// back to Bir.
		assertEquals(Arrays.asList("Iki 0", "Uc 3", "Bir 1"), Arrays.asList(steps));
	}

	/**
	 * Robolectric made the manifest's receiver when the app started, before the test's files were
	 * there; a device makes a new one for each broadcast, which reads the files anew.
	 */
	static void newReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		// Every older instance is unregistered, so only the new one answers the broadcast.
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof MyWidgetIntentReceiver) {
				app.unregisterReceiver(wrapper.broadcastReceiver);
			}
		}
		app.registerReceiver(new MyWidgetIntentReceiver(), new IntentFilter("pl.looksok.intent.action.CHANGE_PICTURE"));
	}

	static View tap(AppWidgetManager manager, int id) {
		shadowOf(manager).getViewFor(id).findViewById(R.id.widget_button1).performClick();
		// The click sends the broadcast; idling the main loop lets the receiver run and update the
		// widget before its view is read again.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(manager).getViewFor(id);
	}

	/** The saved titles, each with an image address the site does not have. */
	static void saved(String... titles) throws Exception {
		FILES.mkdirs();
		Files.write(new File(FILES, "baslik.txt").toPath(), Arrays.asList(titles));
		String[] images = new String[titles.length];
		for (int i = 0; i < titles.length; i++) {
			images[i] = "http://sozcu.com.tr/yok/" + i + ".jpg";
		}
		Files.write(new File(FILES, "resimler.txt").toPath(), Arrays.asList(images));
	}

	@Test
	public void aShorterOrEmptyListAfterAReloadWrapsTheButtonAround() throws Exception {
		saved("Bir", "Iki", "Uc");
		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_items);
		newReceiver();
		// Whatever title the widget starts on, at most three taps through three titles reach Uc.
		for (int tap = 0; tap < 3 && !shown(shadowOf(manager).getViewFor(id)).equals("Uc 0"); tap++) {
			tap(manager, id);
		}
		assertEquals("Uc 0", shown(shadowOf(manager).getViewFor(id)));
		saved("Bir");
		newReceiver();
		// With one title left, the step from the third item wraps to the first, Bir.
		assertEquals("Bir 0", shown(tap(manager, id)));
		// with no titles the widget keeps what it shows
		saved();
		newReceiver();
		assertEquals("Bir 0", shown(tap(manager, id)));
	}
}
