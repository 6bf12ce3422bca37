package com.brarelia.hd.video.player.adnetwork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.hd.video.player.networkstatus;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A screen that shows the apps of one of the developer's feeds (each <item> with <Applink> and
 * <iconlink>) as icons; a tap on one opens its link. Offline it shows none.
 */
public class AppFeedActivity extends Activity {

	/** Reads the feed off the UI thread, then adds its icons on it. */
	protected void showApps(final String url, final LinearLayout icons) {
		if (!networkstatus.getInstance(this).isOnline(this))
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final XMLParser parser = new XMLParser();
				final Document doc = parser.getDomElement(parser.getXmlFromUrl(url));
				if (doc != null)
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addApps(parser, doc, icons);
						}
					});
			}
		}).start();
	}

	private void addApps(XMLParser parser, Document doc, LinearLayout icons) {
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		int size = getResources().getDisplayMetrics().heightPixels / 8;
		NodeList items = doc.getElementsByTagName("item");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			final String applink = parser.getValue(item, "Applink");
			ImageView icon = new ImageView(this);
			icon.setPadding(8, 8, 8, 8);
			imageLoader.DisplayImage(parser.getValue(item, "iconlink"), icon);
			icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(applink)));
				}
			});
			icons.addView(icon, new LinearLayout.LayoutParams(size, size));
		}
	}
}
