/* Stand-in for the offer-wall ad service's SDK (ad services are not rebuilt): its callback. */
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
		OFFERWALL_BACK
	}

	void onConfirmation(TYPE type);
}
