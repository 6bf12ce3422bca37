/*
 * Stand-in for the ad service's banner AdView (Google Mobile Ads), not the real library: an
 * empty view, gone from the layout; no ad is ever loaded, so nothing shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
	}
}
