/*
 * Stand-in for the ad service's SDK (ad services are not rebuilt): a full-screen ad whose request
 * is answered later, on the main thread, with "no ad".
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private AdListener listener;

	/**
	 * Both arguments are ignored here.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	/**
	 * Always reports NO_FILL later on the main thread, so no ad ever loads; the SDK sends a real
	 * request.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing here; the SDK shows a loaded ad.
	 */
	public void show() {
	}
}
