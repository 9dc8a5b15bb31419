package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.sozcu2.R;
import com.news.sozcu2.SiteTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class WidgetTest extends SiteTest {

	@Test
	public void showsAStoredHeadlineAndItsButtonStepsToTheNextWrapping() throws Exception {
		// the files the launch screen saves, where the widget's code looks for them
		File files = new File("/data/user/0/com.news.sozcu2/files");
		files.mkdirs();
		Files.write(new File(files, "baslik.txt").toPath(), Arrays.asList("Bir", "Iki", "Uc"));
		Files.write(new File(files, "resimler.txt").toPath(),
				Arrays.asList("http://sozcu.com.tr/r/0.jpg", "http://sozcu.com.tr/r/1.jpg", "http://sozcu.com.tr/r/2.jpg"));
		for (File old : new readfile().getListFiles(new File("sdcard/sozcuwidget/"))) {
			old.delete();
		}
		for (int i = 0; i < 3; i++) {
			page("sozcu.com.tr/r/" + i + ".jpg", "resim " + i);
		}

		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_items);
		View widget = shadowOf(manager).getViewFor(id);
		assertEquals("Bir", ((TextView) widget.findViewById(R.id.widget_baslik)).getText().toString());
		assertNotNull(((ImageView) widget.findViewById(R.id.widget_img)).getDrawable());
		assertEquals("resim 2", new String(Files.readAllBytes(new File("sdcard/sozcuwidget/0002.jpg").toPath())));

		// Robolectric made the manifest's receiver when the app started, before these files were
		// there; a device makes a new one for each broadcast
		Application app = RuntimeEnvironment.getApplication();
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof MyWidgetIntentReceiver) {
				app.unregisterReceiver(wrapper.broadcastReceiver);
			}
		}
		app.registerReceiver(new MyWidgetIntentReceiver(), new IntentFilter("pl.looksok.intent.action.CHANGE_PICTURE"));

		String[] shown = new String[3];
		for (int tap = 0; tap < 3; tap++) {
			shadowOf(manager).getViewFor(id).findViewById(R.id.widget_button1).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			shown[tap] = ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.widget_baslik)).getText().toString();
		}
		assertEquals(Arrays.asList("Iki", "Uc", "Bir"), Arrays.asList(shown));
	}
}
