package com.brarelia.hd.video.player;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (mvn -q test -Dtest=AppStart): points the developer's feeds
 * at the stand-ins in stubs/feeds, builds the launcher activity, MainMenu, and prints the words
 * that its screen shows. Its name matches none of surefire's test patterns, so mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	static void useStubFeeds() {
		Global.HoriZontal_URL = "file:stubs/feeds/horizontalads.xml";
		Global.HelptodeveloperURL = "file:stubs/feeds/helptodev.xml";
		Global.ExitURL = "file:stubs/feeds/exit.xml";
	}

	@Test
	public void start() {
		useStubFeeds();
		Activity menu = Robolectric.buildActivity(MainMenu.class).setup().visible().get();
		System.out.print(Screens.words(menu.getWindow().getDecorView()));
	}
}
