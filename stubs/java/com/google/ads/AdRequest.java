/* Stand-in for the ad service's SDK (ad services are not rebuilt): a request for an ad. */
package com.google.ads;

public class AdRequest {
	/**
	 * Only NO_FILL here; the SDK's ErrorCode also has INVALID_REQUEST, NETWORK_ERROR and
	 * INTERNAL_ERROR.
	 */
	public enum ErrorCode {
		NO_FILL
	}
}
