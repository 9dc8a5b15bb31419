/*
 * On each widget update, builds one RemoteViews from a fresh MyWidgetIntentReceiver: the image is
 * decoded from the path that getImageToSet returns and the title is taken from baslik. The button
 * is wired to a broadcast back to that receiver, and the views are pushed to every instance of
 * this widget.
 */
package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.news.sozcu2.R;

/**
 * Home-screen widget: a stored headline's image and title, and a button that steps to the next.
 */
public class MyWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		MyWidgetIntentReceiver haberler = new MyWidgetIntentReceiver();
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_items);
		// Image and title are set only when both of the receiver's lists have entries; otherwise
		// the layout's own views show, with just the button wired.
		if (!haberler.xmlList.isEmpty() && !haberler.files.isEmpty()) {
			remoteViews.setImageViewBitmap(R.id.widget_img,
					BitmapFactory.decodeFile(haberler.getImageToSet()));
			remoteViews.setTextViewText(R.id.widget_baslik, haberler.baslik());
		}
		remoteViews.setOnClickPendingIntent(R.id.widget_button1, buildButtonPendingIntent(context));
		pushWidgetUpdate(context, remoteViews);
	}

	/** Broadcasts CHANGE_PICTURE to MyWidgetIntentReceiver. */
	public static PendingIntent buildButtonPendingIntent(Context context) {
		Intent intent = new Intent("pl.looksok.intent.action.CHANGE_PICTURE");
		intent.setClass(context, MyWidgetIntentReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one matching
		// PendingIntent rather than adding new ones.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Every instance of this provider gets the views, not only the ids passed to onUpdate.
		manager.updateAppWidget(
				manager.getAppWidgetIds(new ComponentName(context, MyWidgetProvider.class)), remoteViews);
	}
}
