/*
 * Main menu screen that shows a banner ad when online, routes each button to its screen and fills
 * a strip with promoted app icons from a remote XML feed. The images, videos and settings buttons
 * first store a code in Global.Player and then open the passcode screen, which reads that code to
 * choose where to go after unlock; the folder button opens its chooser directly. Most launches are
 * followed by a call to loadAds. The icon strip is read on a worker thread into appsList and then
 * built on the UI thread, and tapping an icon asks for confirmation before opening its store link.
 */
package com.brarelia.hd.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.hd.video.player.adnetwork.ExitActivity;
import com.brarelia.hd.video.player.adnetwork.HelpTODevelopersActivity;
import com.brarelia.hd.video.player.adnetwork.ImageLoader;
import com.brarelia.hd.video.player.adnetwork.XMLParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainMenu extends Activity {

	Button changethem, rateus, helptodev, moreapps;
	Fragment newcontent = null;

	Button images, videos, settings, addfromfolder;

	/**
	 * Built once in onCreate and reused by every loadAds call.
	 */
	AdRequest adRequest1;
	
	public ImageLoader imageLoader;
	static final String KEY_iconlink = "iconlink";
	static final String KEY_Applink = "Applink";
	static final String KEY_item = "item";
	
	/**
	 * Written by the feed thread and then read by the UI runnable that thread posts, so the list
	 * is complete before any icon is built.
	 */
	ArrayList<HashMap<String, String>> appsList;

	InterstitialAd interstitialAds;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_option);
		
		// The interstitial only gets its unit id here; no request is sent until loadAds runs.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();  
		
		// The banner is added only when the device reports being online; offline the banner
		// container stays empty.
		if (networkstatus.getInstance(this).isOnline(this)) {
			
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner);
			mAdView.setAdSize(AdSize.BANNER);
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(mAdView, params);
			mAdView.loadAd(new AdRequest.Builder().build());
			
			
		}


		images = (Button) findViewById(R.id.images);

		videos = (Button) findViewById(R.id.videos);

		settings = (Button) findViewById(R.id.settings);

		addfromfolder = (Button) findViewById(R.id.shareapp);

		helptodev = (Button) findViewById(R.id.helptodev);

		moreapps = (Button) findViewById(R.id.moreapps);

		rateus = (Button) findViewById(R.id.rateus);

		changethem = (Button) findViewById(R.id.changethem);
		
		changethem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainMenu.this, Act_Change_Main_Background.class);
				startActivity(i);
				loadAds();				

			}
		});

		rateus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                if (networkstatus.getInstance(MainMenu.this).isOnline(MainMenu.this)) {
                	

					Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Global.applink + getPackageName()));
					startActivity(goToMarket);
						
				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		helptodev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (networkstatus.getInstance(MainMenu.this)
						.isOnline(MainMenu.this)) {

					Intent i = new Intent(MainMenu.this,
							HelpTODevelopersActivity.class);
					startActivity(i);

				} else {

					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		moreapps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                if (networkstatus.getInstance(MainMenu.this).isOnline(MainMenu.this)) {
                	

                	Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.moreapplink));
			          startActivity(goToMarket);
						
				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		
		images.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Code 3 makes the passcode screen open the photo screen after a correct password.
				Global.Player = 3;

				Intent i = new Intent(MainMenu.this, MainActivity.class);
				startActivity(i);
				loadAds();

			}

		});
				

		videos.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Global.Player = 0;

				Intent i = new Intent(MainMenu.this, MainActivity.class);
				startActivity(i);
				loadAds();

			}

		});
		
		settings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Global.Player = 2;

				Intent i = new Intent(MainMenu.this, MainActivity.class);
				startActivity(i);
				loadAds();

			}
		});
		
		
		addfromfolder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Code 1 is stored here, although this button skips the passcode screen and opens
				// the folder chooser itself.
				Global.Player = 1;

				Intent i = new Intent(MainMenu.this, Videoinvolt_ChooseFoldertoadd_Activity.class);
				startActivity(i);
				loadAds();

			}
		});
		
		
		// Must exist before the feed thread starts, since the UI runnable it posts calls
		// DisplayImage on it.
		imageLoader = new ImageLoader(getApplicationContext());
		
		// permitAll switches off StrictMode checks for this UI thread, including the check on
		// network access.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		try {          
			if (networkstatus.getInstance(this)
					.isOnline(this)) { 
				
				// the feed is read off the UI thread, and its icons are added on it
				new Thread(new Runnable() {
				public void run() {
				try{
								
					            // Created before parsing, so a failure anywhere in the try leaves
					            // an empty or partly filled list, and the UI step adds icons only
					            // for those entries.
					            appsList = new ArrayList<HashMap<String, String>>();				           				           
								XMLParser parser = new XMLParser();	
								String xml = parser.getXmlFromUrl(Global.HoriZontal_URL); // getting XML
								Document doc = parser.getDomElement(xml); // getting DOM element
														
								// Each item element yields one map holding its Applink and
								// iconlink child values.
								NodeList nl = doc.getElementsByTagName(KEY_item);
								// looping through all item nodes <item>
								for (int i = 0; i < nl.getLength(); i++) {
									HashMap<String, String> map = new HashMap<String, String>();
									Element e = (Element) nl.item(i);
									// adding each child node to HashMap key => value
									
									map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
									map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));
									appsList.add(map);
								}
				
				
				} catch (Exception e) {
					
				}	
				
				// Views may only be touched on the UI thread, so the finished list is handed over
				// through runOnUiThread.
				runOnUiThread(new Runnable() {
				public void run() {
				LinearLayout lin = (LinearLayout) findViewById(R.id.adView);				
				
				
				for (int i = 0; i < appsList.size(); i++) {
					
					 final ImageView imageView = new ImageView(MainMenu.this);
					 
					 imageView.setPadding(8,8,8,8);
					
					 Display display = getWindowManager().getDefaultDisplay();
                     Point size = new Point();
                     display.getSize(size);
                     // Each icon is a square one eighth of the screen height; on a display 1920
                     // pixels tall that is 240 by 240 pixels.
                     int height = size.y;
                     
                     LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
             		    height/8,height/8);
                     imageView.setLayoutParams(vp);
					
					HashMap<String, String> app = appsList.get(i);
					// The tag carries the store link to the click handler below.
					imageView.setTag(app.get(KEY_Applink));
					
					imageLoader.DisplayImage(app.get(KEY_iconlink), imageView);
					lin.addView(imageView);
					
					
					
					// Rotate Image
					
					RotateAnimation anim = new RotateAnimation(0.0f, 350.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					// One turn of 350 degrees around the icon centre over 1000 ms, played once as
					// the icon appears.
					anim.setInterpolator(new LinearInterpolator());
					anim.setRepeatCount(0);
					anim.setDuration(1000);
					 
					//Start animating the image
					imageView.startAnimation(anim);	

				
					imageView.setOnClickListener(new OnClickListener() {   
						public void onClick(View v) {
												
						OpenPlaystore(imageView.getTag().toString());
						
						
					
						}

						private void OpenPlaystore(final String applink) {

							AlertDialog.Builder builder1 = new AlertDialog.Builder(MainMenu.this);
							builder1.setMessage("Are you sure want to go ??");
							builder1.setCancelable(true);

							builder1.setPositiveButton(
									"Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();

											// First tries the link as given; if no activity can
											// take it, the catch rewrites the market-scheme
											// details prefix to the web store prefix and tries
											// again, and a toast reports a second failure.
											try {
												Intent goToMarket = new Intent(

														Intent.ACTION_VIEW, Uri.parse(applink));
												startActivity(goToMarket);
											} catch (Exception e) {

												try {

													String link = applink.replace("market://details?id=",	"https://play.google.com/store/apps/details?id=");

													Intent goToMarket = new Intent(
															Intent.ACTION_VIEW, Uri.parse(link));
													startActivity(goToMarket);

												} catch (Exception e1) {

													Toast.makeText(
															getApplicationContext(),
															"Opps.. Something Wrong..!!!",
															Toast.LENGTH_LONG).show();
												}

											}

										}
									});

							builder1.setNegativeButton(
									"No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

							AlertDialog alert11 = builder1.create();
							alert11.show();

						};
					});
					
					
				
				}
				}
				});
				}
				}).start();

			}
		} catch (Exception e) {

		}
	
		
		

	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit screen instead of closing straight away
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Passed on as another key so the default back handling does not run
			keyCode = KeyEvent.KEYCODE_1;

			// CLEAR_TOP removes any activities above an existing ExitActivity in the task before
			// it is shown, and finish then closes the menu.
			Intent i = new Intent(this, ExitActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loadAds() {

		// The request sent here completes later, so the ad is shown only if one is already loaded
		// at the moment of the check; otherwise nothing appears this time.
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}


	}

	@Override
	protected void onRestart() {
		super.onRestart();   
		
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}

	
}
