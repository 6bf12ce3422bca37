package com.brarelia.hd.video.player;

import android.app.admin.DeviceAdminReceiver;

/** The device admin that custom unlocking turns on (its policy is res/xml/device_admin.xml). */
public class AdminReceiver extends DeviceAdminReceiver {
}
