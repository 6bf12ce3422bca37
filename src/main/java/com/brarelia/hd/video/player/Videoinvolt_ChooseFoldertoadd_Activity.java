/*
 * Scans external storage through Vault.foldersToAdd and labels each folder with its name and its
 * counts of videos and images. A tap moves that folder's media into the vault, reports how many
 * files moved, and rescans. showFolders rebuilds folders and the adapter rows from the same list,
 * so a tapped position matches the folder it shows.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the folders on external storage that hold videos or images; a tap moves them into the vault. */
public class Videoinvolt_ChooseFoldertoadd_Activity extends Activity {

	GridView folderList;
	List<File> folders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);
		folderList = (GridView) findViewById(R.id.grid);
		TextView empty = (TextView) findViewById(R.id.empty);
		empty.setText(R.string.no_folders);
		folderList.setEmptyView(empty);
		showFolders();

		folderList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int moved = Vault.moveToVault(folders.get(position));
				Toast.makeText(Videoinvolt_ChooseFoldertoadd_Activity.this, moved + " files moved to the vault",
						Toast.LENGTH_SHORT).show();
				showFolders();
			}
		});
	}

	void showFolders() {
		// Runs on the main thread and walks every non-hidden folder recursively; media is then
		// listed twice more per folder to get the counts.
		folders = Vault.foldersToAdd(Environment.getExternalStorageDirectory());
		List<String> names = new ArrayList<String>();
		for (File folder : folders)
			names.add(folder.getName() + "\n" + Vault.media(folder, true).size() + " videos, "
					+ Vault.media(folder, false).size() + " images");
		folderList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
