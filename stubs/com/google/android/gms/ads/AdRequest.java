/*
 * Stand-in for the ad service's AdRequest (Google Mobile Ads), not the real library: the ad
 * service is not rebuilt here, so a request carries nothing and no ad is ever loaded.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
