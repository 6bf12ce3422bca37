/*
 * Robolectric tests of the main menu and the screens it opens, fed from the files in stubs/feeds
 * or, in one test, from a local HTTP server. Feeds and icons load on real background threads, so
 * the helpers poll: until sleeps and lets the main looper run, loaded waits for a feed's icons,
 * and tapIcon waits for an icon's image. offline removes the active network so the same screens
 * can be checked without one.
 */
package com.brarelia.hd.video.player;

import static com.brarelia.hd.video.player.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import com.brarelia.hd.video.player.adnetwork.ExitActivity;
import com.brarelia.hd.video.player.adnetwork.HelpTODevelopersActivity;
import com.brarelia.hd.video.player.adnetwork.XMLParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, networkstatus.isOnline returns false.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Lets the main looper run, 10 ms at a time, until done or after that many tries. */
	static void until(BooleanSupplier done, int tries) throws InterruptedException {
		// The sleep gives the feed and image threads time to work, and idle runs what they posted.
		// For example, 500 tries cap the wait at about five seconds of sleeping.
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** Waits until the feed's icons are in the group. */
	static ViewGroup loaded(ViewGroup icons, int count) throws InterruptedException {
		until(() -> icons.getChildCount() >= count, 500);
		// Checking equality after the wait also catches a feed that added more icons than
		// expected.
		assertEquals(count, icons.getChildCount());
		return icons;
	}

	/** Waits until the icon's image has loaded from the feed, then taps it. */
	static void tapIcon(ViewGroup icons, int index) throws InterruptedException {
		ImageView icon = (ImageView) icons.getChildAt(index);
		until(() -> icon.getDrawable() != null, 200);
		assertNotNull(icon.getDrawable());
		icon.performClick();
		idle();
	}

	static String viewed(Activity from) {
		// Robolectric removes the intent it returns, so each call consumes one started activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void stripShowsFeedAppsOnline() throws Exception {
		MainMenu menu = start();
		ViewGroup strip = loaded((ViewGroup) menu.findViewById(R.id.adView), 3);
		tapIcon(strip, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to go ??", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=com.example.app2", viewed(menu));

		// A fresh menu started offline must leave the strip empty.
		offline();
		assertEquals(0, ((ViewGroup) start().findViewById(R.id.adView)).getChildCount());
	}

	@Test
	public void slowFeedDoesNotHoldUpTheMenu() throws Exception {
		// The server's handler blocks on this latch, so the feed can't answer before the test has
		// checked the empty strip.
		final CountDownLatch answer = new CountDownLatch(1);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// Port 0 lets the system choose a free port, which is read back through getAddress to
		// build the URL.
		HttpServer feed = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		feed.createContext("/", exchange -> {
			try {
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] xml = Files.readAllBytes(Paths.get("stubs/feeds/horizontalads.xml"));
			exchange.sendResponseHeaders(200, xml.length);
			exchange.getResponseBody().write(xml);
			exchange.close();
		});
		feed.start();
		Global.HoriZontal_URL = new URL("http", loopback.getHostAddress(), feed.getAddress().getPort(), "/").toString();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		ViewGroup strip = (ViewGroup) menu.findViewById(R.id.adView);
		// The menu is already set up while the feed has not answered, which shows the download
		// does not block setup.
		assertEquals(0, strip.getChildCount());
		answer.countDown();
		loaded(strip, 3);
		feed.stop(0);
	}

	@Test
	public void helpToDevelopersListsFeedApps() throws Exception {
		HelpTODevelopersActivity help = tap(start(), R.id.helptodev);
		ViewGroup icons = loaded((ViewGroup) help.findViewById(R.id.icons), 2);
		tapIcon(icons, 1);
		assertEquals("market://details?id=com.example.app3", viewed(help));

		offline();
		MainMenu menu = start();
		menu.helptodev.performClick();
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void rateUsAndMoreAppsOpenTheStoreOnline() throws Exception {
		MainMenu menu = start();
		menu.rateus.performClick();
		// The rate link is Global.applink followed by the package name.
		assertEquals(Global.applink + menu.getPackageName(), viewed(menu));
		menu.moreapps.performClick();
		assertEquals(Global.moreapplink, viewed(menu));

		offline();
		menu.rateus.performClick();
		menu.moreapps.performClick();
		// Each of the two offline clicks shows one toast and starts nothing.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backOpensExitScreen() throws Exception {
		MainMenu menu = start();
		// Back goes through onKeyDown, which must finish the menu and start ExitActivity.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		ExitActivity exit = next(menu);
		loaded((ViewGroup) exit.findViewById(R.id.icons), 2);
		exit.findViewById(R.id.exit).performClick();
		assertTrue(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());

		// A fresh ExitActivity is built directly to check that its back button reopens MainMenu.
		exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		assertTrue(tap(exit, R.id.back) instanceof MainMenu);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void themeChangesPasscodeBackground() throws Exception {
		MainMenu menu = start();
		Act_Change_Main_Background themes = tap(menu, R.id.changethem);
		ViewGroup backgrounds = (ViewGroup) themes.findViewById(R.id.icons);
		assertEquals(10, backgrounds.getChildCount());
		backgrounds.getChildAt(3).performClick();
		assertEquals("3", themes.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("bgmain", null));
		assertTrue(themes.isFinishing());

		// Opened from the videos button, the passcode screen must show background3, the drawable
		// at the saved index.
		MainActivity passcode = tap(menu, R.id.videos);
		ShadowDrawable background = shadowOf(passcode.findViewById(R.id.linbg).getBackground());
		assertEquals(R.drawable.background3, background.getCreatedFromResId());
	}

	@Test
	public void parserGivesEmptyOrNullOnMissingData() {
		XMLParser parser = new XMLParser();
		// A missing file and a string that isn't a URL both give null text, and text that isn't
		// XML gives a null document.
		assertNull(parser.getXmlFromUrl("file:stubs/feeds/none.xml"));
		assertNull(parser.getXmlFromUrl("no url"));
		assertNull(parser.getDomElement("not xml"));
		Element item = (Element) parser.getDomElement(parser.getXmlFromUrl("file:stubs/feeds/exit.xml")).getElementsByTagName("item").item(0);
		// getValue gives an empty string for a tag the item lacks, and the trimmed text for one it
		// has.
		assertEquals("", parser.getValue(item, "title"));
		assertEquals("file:stubs/feeds/icon3.png", parser.getValue(item, "iconlink"));
	}
}
