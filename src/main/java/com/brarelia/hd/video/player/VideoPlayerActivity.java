package com.brarelia.hd.video.player;

import android.app.Activity;
import android.os.Bundle;

/** The player screen: plays Global.filepath in a PlayerLayout filling it, and pauses when left. */
public class VideoPlayerActivity extends Activity {

	PlayerLayout player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);
		player = (PlayerLayout) findViewById(R.id.player);
		player.setVideoPath(Global.filepath);
	}

	@Override
	protected void onPause() {
		super.onPause();
		player.pause();
	}
}
