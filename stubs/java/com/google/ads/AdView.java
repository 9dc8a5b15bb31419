/* Stand-in for the ad service's SDK (ad services are not rebuilt): a banner that never gets an ad. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, so no ad is ever requested or shown; the SDK's AdView fetches an ad and displays
	 * it.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
