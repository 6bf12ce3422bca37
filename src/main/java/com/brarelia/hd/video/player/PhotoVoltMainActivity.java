/*
 * Collects the vault's image files, sorted by name, into paths and shows each as a centre-cropped
 * THUMBNAIL_SIZE square in a three-column grid. A tap passes the whole path list and the tapped
 * position to ImageFullScreenViewActivity. The list is filled once in onCreate, so images added
 * later appear only when the screen is created again.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/** Shows the vault's images as a grid of thumbnails; a tap opens them full screen. */
public class PhotoVoltMainActivity extends Activity {

	static final int THUMBNAIL_SIZE = 160;

	final ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setNumColumns(3);
		TextView empty = (TextView) findViewById(R.id.empty);
		empty.setText(R.string.no_images);
		grid.setEmptyView(empty);

		for (File image : Vault.media(Vault.imageFolder(), false))
			paths.add(image.getPath());

		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			public Object getItem(int position) {
				return paths.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView thumbnail = new ImageView(PhotoVoltMainActivity.this);
				thumbnail.setLayoutParams(new GridView.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
				thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
				thumbnail.setImageBitmap(decodeThumbnail(paths.get(position)));
				return thumbnail;
			}
		});

		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(PhotoVoltMainActivity.this, ImageFullScreenViewActivity.class);
				// paths is an ArrayList, so it goes into the intent as a Serializable extra along
				// with the position.
				i.putExtra("MediaObjects", paths);
				i.putExtra("Position", position);
				startActivity(i);
			}
		});
	}

	/** Decodes the image scaled down by a power of two to about the thumbnail's size. */
	static Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// The first decode pass only reads the image's size. The loop then doubles the sample size
		// while halving once more still leaves both sides at least THUMBNAIL_SIZE. For a 1000x700
		// image, 500x350 and 250x175 pass but 125 fails, so inSampleSize ends at 4 and the decode
		// gives 250x175.
		while (options.outWidth / (options.inSampleSize * 2) >= THUMBNAIL_SIZE
				&& options.outHeight / (options.inSampleSize * 2) >= THUMBNAIL_SIZE)
			options.inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
