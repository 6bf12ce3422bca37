/*
 * Stand-in for the ad service's AdSize (Google Mobile Ads), not the real library: only the
 * banner size that the app names.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
