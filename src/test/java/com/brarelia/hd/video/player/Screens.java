package com.brarelia.hd.video.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Test helper: follows the app from screen to screen as the system would. */
class Screens {

	static MainMenu start() {
		Global.Player = 0;
		Global.Lock = false;
		Global.video_zoom = 0;
		AppStart.useStubFeeds();
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	/** Opens the screen that the activity started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T tap(Activity from, int buttonId) throws ClassNotFoundException {
		from.findViewById(buttonId).performClick();
		idle();
		return next(from);
	}

	/** The words that the view and those in it show, a line each. */
	static String words(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return "";
		String words = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				words += words(((ViewGroup) view).getChildAt(i));
		return words;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the digits on the passcode screen's keypad. */
	static void key(MainActivity passcode, String digits) {
		int[] keys = { R.id.num0, R.id.num01, R.id.num02, R.id.num03, R.id.num04, R.id.num05, R.id.num06, R.id.num07,
				R.id.num08, R.id.num09 };
		for (char digit : digits.toCharArray())
			passcode.findViewById(keys[digit - '0']).performClick();
	}

	/** The first run from the app's start up to the screen that confirms the password. */
	static ConfirmpasswordActivity confirmScreen(String password) throws ClassNotFoundException {
		MainActivity passcode = tap(start(), R.id.videos);
		key(passcode, password);
		return tap(passcode, R.id.submit);
	}

	/** The first run through the app: sets the password and the security question, back at MainMenu. */
	static MainMenu firstRun(String password, String answer) throws ClassNotFoundException {
		ConfirmpasswordActivity confirm = confirmScreen(password);
		confirm.et_confirmpassword.setText(password);
		PlayerSecurity security = tap(confirm, R.id.submit);
		security.sp1.setSelection(1);
		security.et_secans.setText(answer);
		return tap(security, R.id.button1);
	}

	/** From MainMenu, opens the passcode screen with the button and enters the password. */
	static <T extends Activity> T unlock(MainMenu menu, int buttonId, String password) throws ClassNotFoundException {
		MainActivity passcode = tap(menu, buttonId);
		key(passcode, password);
		return tap(passcode, R.id.submit);
	}
}
