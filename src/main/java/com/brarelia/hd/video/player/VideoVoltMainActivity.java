/*
 * Reads the vault's video folder once in onCreate and shows each file's name, or the no_videos
 * text when there are none. A tap stores that file's path in Global.filepath, which
 * VideoPlayerActivity reads, then opens the player. names is built in the same order as videos, so
 * a grid position indexes both.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the vault's videos by name; a tap plays one. */
public class VideoVoltMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);
		GridView videoList = (GridView) findViewById(R.id.grid);
		TextView empty = (TextView) findViewById(R.id.empty);
		empty.setText(R.string.no_videos);
		videoList.setEmptyView(empty);

		final List<File> videos = Vault.media(Vault.videoFolder(), true);
		List<String> names = new ArrayList<String>();
		for (File video : videos)
			names.add(video.getName());
		videoList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));

		videoList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Global.filepath = videos.get(position).getPath();
				startActivity(new Intent(VideoVoltMainActivity.this, VideoPlayerActivity.class));
			}
		});
	}
}
