/*
 * Holds app-wide state in static fields that every screen reads and writes without passing values
 * along. MainMenu stores a screen code in Player before opening the passcode screen, and
 * MainActivity reads that code after a correct password to pick the next screen. The ad unit ids,
 * store links and feed address are read by MainMenu.
 */
package com.brarelia.hd.video.player;

import android.app.Application;

public class Global extends Application{
    
	
	public static String albumname;
	public static String filepath;
	public static int videowidth, videoheight;
	
	public static int videoduration;
	
	public static String moreapplink = "market://search?q=pub:Sample+Studio";
	/**
	 * MainMenu appends the running package name to this prefix to build the store page link for
	 * the rate button.
	 */
	public static String applink = "https://play.google.com/store/apps/details?id=";
	public static String banner = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	public static String ExitURL = "http://feeds.example/exit.xml";
	public static String HelptodeveloperURL = "http://feeds.example/helptodev.xml";
	public static String TicktostartURL = "http://feeds.example/ticktostart.xml";
	public static String HoriZontal_URL = "http://feeds.example/horizontalads.xml";
	public static String GIFT_URL = "http://feeds.example/gifturl.xml";
	
	public static int video_zoom = 0;
	public static int Screen_with = 0; 
	
	
	public static Boolean Lock = false;
	
	
	public static int progress = 0;
	
	// Screen chosen in the main menu: 0 = videos, 1 = add from folder, 2 = settings, 3 = images
	public static int Player = 0;
	
	
	
	
}
