package com.brarelia.hd.video.player.adnetwork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.brarelia.hd.video.player.Global;
import com.brarelia.hd.video.player.MainMenu;
import com.brarelia.hd.video.player.R;

/** Shown on Back from the main menu: the apps of the ExitURL feed, and a choice to close the app or go back. */
public class ExitActivity extends AppFeedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		showApps(Global.ExitURL, (LinearLayout) findViewById(R.id.icons));

		findViewById(R.id.exit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExitActivity.this, MainMenu.class));
				finish();
			}
		});
	}
}
