/*
 * Feeds a ViewPager with one ImageView per path. The full file is decoded only when the pager asks
 * for that page, and the view is removed when the pager discards it. The page object is the view
 * itself, which is why isViewFromObject compares identities.
 */
package com.brarelia.hd.video.player;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** One page per image path: an ImageView decoded from that file. */
public class ImagePagerAdapter extends PagerAdapter {

	private final Context context;
	private final ArrayList<String> paths;

	public ImagePagerAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		// decodeFile gives null for a file it can't read, which leaves that page blank.
		image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
