/*
 * Sets up Universal Image Loader with its default configuration when the process starts, and keeps
 * the running instance in a static field so code without a Context can reach it and its single
 * Volley queue.
 */
package talsadex;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: one Volley queue for the whole app, and Universal Image Loader set up at start.
 */
public class AppController extends Application {

	private static AppController instance;
	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		// The queue is built on the first request, from the application context, so it is not tied
		// to any one screen.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		requestQueue.add(request);
	}
}
