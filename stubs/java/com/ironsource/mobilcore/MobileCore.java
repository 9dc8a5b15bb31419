/*
 * Stand-in for the offer-wall ad service's SDK (ad services are not rebuilt): there is never a
 * wall to show, so showing one reports it closed at once.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	/**
	 * Empty here; the real call starts the SDK.
	 */
	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_BACK);
	}
}
