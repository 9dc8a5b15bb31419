package widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;

import com.news.sozcu2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the widget through stored images and titles on each CHANGE_PICTURE broadcast.
 */
public class MyWidgetIntentReceiver extends BroadcastReceiver {

	/**
	 * Static so the position is shared by every receiver instance in the process.
	 */
	private static int clickCount = 0;
	 Context c;
	 List<File> files;
 	ArrayList<String> xmlList=new ArrayList<String>();
	/**
	 * Every new instance reloads the file list and the titles.
	 */
	public MyWidgetIntentReceiver(){
		readfile deneme = new readfile();
		 deneme.indirme();

	        
	        files = deneme.getListFiles(new File("sdcard/sozcuwidget/"));
	      xmlList = deneme.readbaslik("/data/user/0/com.news.sozcu2/files/baslik.txt");
	 
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		c=context;
		if (intent.getAction().equals("pl.looksok.intent.action.CHANGE_PICTURE")) {
			// advance to the next item, wrapping around at the end
			clickCount++;

			// The counter wraps at the title count, e.g. 5 titles give 0 to 4, also when the list
			// shrank below it. The same counter indexes files, so files needs at least as many entries.
			if (clickCount >= xmlList.size())
				clickCount = 0;

			updateWidgetPictureAndButtonListener(context);
		}
	}

	private void updateWidgetPictureAndButtonListener(Context context) {

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_items);
		

		// with no titles or images yet, only the button is set, as MyWidgetProvider does
		if (!xmlList.isEmpty() && !files.isEmpty()) {
			Bitmap bmp = BitmapFactory.decodeFile(getImageToSet());
			remoteViews.setImageViewBitmap(R.id.widget_img, bmp);
			remoteViews.setTextViewText(R.id.widget_baslik, baslik());
		}
	 
		remoteViews.setOnClickPendingIntent(R.id.widget_button1,
				MyWidgetProvider.buildButtonPendingIntent(context));

		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(),
				remoteViews);
	}

	public String getImageToSet() {
		
		Log.w("resimler size", files.get(clickCount).toString() +"size "+ clickCount);
		return files.get(clickCount).toString();
	}

	public String baslik()
	{
		String baslik= xmlList.get(clickCount);
		return baslik;
	}

}
