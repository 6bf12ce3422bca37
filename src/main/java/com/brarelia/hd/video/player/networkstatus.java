/*
 * getInstance returns the same shared instance whatever context it is given. isOnline asks
 * ConnectivityManager for the active network and counts no network as offline.
 */
package com.brarelia.hd.video.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the system reports a connected network. */
public class networkstatus {

	private static final networkstatus instance = new networkstatus();

	public static networkstatus getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
