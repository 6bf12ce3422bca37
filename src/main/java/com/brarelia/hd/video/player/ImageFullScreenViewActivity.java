/*
 * Shows a list of image paths full screen as swipeable pages, one page per entry, through
 * ImagePagerAdapter, and can jump to a starting page.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import java.util.ArrayList;

public class ImageFullScreenViewActivity extends Activity {

	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_full_screen);
		initializeUserInterfaceAndFontSettings();
	}

	private void initializeUserInterfaceAndFontSettings() {
		viewPager = (ViewPager) findViewById(R.id.pager);

		// The caller must put this list under the MediaObjects key; with no extras at all,
		// getExtras returns null and this line fails.
		@SuppressWarnings("unchecked")
		ArrayList<String> objects = (ArrayList<String>) this.getIntent()
				.getExtras().getSerializable("MediaObjects");
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, objects);
		viewPager.setAdapter(pagerAdapter);
		// Without a Position extra the pager stays on its first page.
		if (getIntent().hasExtra("Position")) {
			viewPager.setCurrentItem(this.getIntent().getExtras()
					.getInt("Position"));
		}
	}
}
