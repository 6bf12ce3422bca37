/*
 * Fills the icon_list layout's icons group with the apps of the HelptodeveloperURL feed through
 * AppFeedActivity.showApps, which adds nothing when offline.
 */
package com.brarelia.hd.video.player.adnetwork;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.brarelia.hd.video.player.Global;
import com.brarelia.hd.video.player.R;

/** Lists the apps of the developer's HelptodeveloperURL feed. */
public class HelpTODevelopersActivity extends AppFeedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icon_list);
		showApps(Global.HelptodeveloperURL, (LinearLayout) findViewById(R.id.icons));
	}
}
