/*
 * Opens the system's device-admin consent screen for AdminReceiver as soon as it is created. It
 * then passes the system's result code unchanged to the activity that started it and closes, so it
 * never shows a screen of its own.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/** Asks the system to make AdminReceiver a device admin and hands the answer back to PlayerSetting. */
public class AdminPermissionSet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, AdminReceiver.class));
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.need_to_be_disabled));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setResult(resultCode);
		finish();
	}
}
