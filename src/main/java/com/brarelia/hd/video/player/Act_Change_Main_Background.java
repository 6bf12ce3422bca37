/*
 * Builds one full-width tile per drawable in BACKGROUNDS inside the icon_list layout's icons
 * group. Tapping a tile writes that tile's index, as a string, into the preferences and closes the
 * screen, so the stored string is all this screen hands on.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Shows the ten backgrounds; the chosen one's index is stored in "MyPref"/"bgmain", which the passcode screen reads. */
public class Act_Change_Main_Background extends Activity {

	/**
	 * A tile's position in this array is the number that gets saved, so reordering or inserting
	 * entries changes which image an already-saved choice points to.
	 */
	static final int[] BACKGROUNDS = { R.drawable.background0, R.drawable.background1, R.drawable.background2,
			R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6,
			R.drawable.background7, R.drawable.background8, R.drawable.background9 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icon_list);
		LinearLayout icons = (LinearLayout) findViewById(R.id.icons);
		// Each tile is a sixth of the screen height: for example, 1920 px gives 320 px tiles.
		int height = getResources().getDisplayMetrics().heightPixels / 6;

		for (int i = 0; i < BACKGROUNDS.length; i++) {
			final String index = String.valueOf(i);
			ImageView background = new ImageView(this);
			background.setBackgroundResource(BACKGROUNDS[i]);
			background.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
					editor.putString("bgmain", index);
					editor.commit();
					finish();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			params.setMargins(0, 8, 0, 8);
			icons.addView(background, params);
		}
	}
}
