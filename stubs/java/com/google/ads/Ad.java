/* Stand-in for the ad service's SDK (ad services are not rebuilt): an ad. */
package com.google.ads;

public interface Ad {
}
