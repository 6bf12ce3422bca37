/*
 * Robolectric tests that drive the passcode flows through the app's real screens, using the
 * Screens helpers to tap buttons and open each started activity. They cover the first run
 * (choosing a password, confirming it, picking a security question), unlocking each MainMenu
 * button's screen, recovering the password through the question, and the settings screen (changing
 * the question, changing the password, turning device admin on and off). Each test begins with
 * start() or firstRun(), which reset the Global fields first. Results are read from the latest
 * toast, from widget state, and from SharedPreferences through pref().
 */
package com.brarelia.hd.video.player;

import static com.brarelia.hd.video.player.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

	/**
	 * Reads a string from the named preferences file of the test application and gives null when
	 * the key was never written; the first-run tests rely on that null to show that nothing was
	 * saved.
	 */
	static String pref(String file, String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void firstRunTakesFourDigitsOrMore() throws Exception {
		// On a fresh start, tapping the videos button opens MainActivity in set-password mode,
		// which the description text shows.
		MainActivity passcode = tap(start(), R.id.videos);
		assertEquals(passcode.getString(R.string.password_description_set_password), passcode.passwordmsg.getText().toString());
		// Three digits are under the four-digit minimum, so OK is refused with a toast and no
		// screen opens.
		key(passcode, "123");
		passcode.ok_btn.performClick();
		assertEquals("Please Input proper Password", ShadowToast.getTextOfLatestToast());

		// Typing 12345 and then one delete must leave 1234, which reaches ConfirmpasswordActivity
		// as the extra "setpassword".
		key(passcode, "12345");
		passcode.numdel.performClick();
		ConfirmpasswordActivity confirm = tap(passcode, R.id.submit);
		assertEquals("1234", confirm.getIntent().getStringExtra("setpassword"));
	}

	@Test
	public void confirmSavesOnlyTheSamePassword() throws Exception {
		// A confirmation that differs from 1234 is refused, the field is cleared and nothing is
		// stored, so the "password" key reads null.
		ConfirmpasswordActivity confirm = confirmScreen("1234");
		confirm.et_confirmpassword.setText("1243");
		confirm.findViewById(R.id.submit).performClick();
		assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
		assertEquals("", confirm.et_confirmpassword.getText().toString());
		assertNull(pref(MainActivity.PREFS_NAME, "password"));

		// A matching confirmation stores the password under "password", finishes the confirmation
		// screen and opens PlayerSecurity.
		confirm.et_confirmpassword.setText("1234");
		assertTrue(tap(confirm, R.id.submit) instanceof PlayerSecurity);
		assertTrue(confirm.isFinishing());
		assertEquals("1234", pref(MainActivity.PREFS_NAME, "password"));
	}

	@Test
	public void backDuringFirstRunAsksToSetAgain() throws Exception {
		ConfirmpasswordActivity confirm = confirmScreen("1234");
		// Leaves the confirmation screen before any password is saved; the passcode screen from a
		// new start must then have ischeck set again.
		confirm.onBackPressed();
		assertTrue(((MainActivity) tap(start(), R.id.videos)).ischeck);
	}

	@Test
	public void securityQuestionNeedsQuestionAndAnswer() throws Exception {
		ConfirmpasswordActivity confirm = confirmScreen("1234");
		confirm.et_confirmpassword.setText("1234");
		PlayerSecurity security = tap(confirm, R.id.submit);
		// An answer with sp1 still at position 0 is refused, and the test then expects that toast.
		security.et_secans.setText("Paris");
		security.save.performClick();
		assertEquals("Security Input Failed!!! Try again", ShadowToast.getTextOfLatestToast());

		// Position 1 of sp1 is the question text checked below; saving stores question and answer
		// in the "Security" preferences file and returns to MainMenu.
		security.sp1.setSelection(1);
		assertTrue(tap(security, R.id.button1) instanceof MainMenu);
		assertEquals("What is your place of birth?", pref("Security", "Security Que"));
		assertEquals("Paris", pref("Security", "Security Ans"));
	}

	@Test
	public void unlockOpensTheChosenScreen() throws Exception {
		MainMenu menu = firstRun("1234", "Paris");
		// A wrong password keeps the passcode screen open, shows a toast and empties the entry
		// field.
		MainActivity passcode = tap(menu, R.id.videos);
		key(passcode, "4321");
		passcode.ok_btn.performClick();
		assertEquals("Enter Correct Password", ShadowToast.getTextOfLatestToast());
		assertEquals("", passcode.et_enterpassword.getText().toString());

		// Each unlock goes through a new passcode screen from the same MainMenu, and each button
		// leads to its own screen.
		assertTrue(unlock(menu, R.id.videos, "1234") instanceof VideoVoltMainActivity);
		assertTrue(unlock(menu, R.id.images, "1234") instanceof PhotoVoltMainActivity);
		assertTrue(unlock(menu, R.id.settings, "1234") instanceof PlayerSetting);
	}

	@Test
	public void forgotShowsPasswordForTheRightAnswer() throws Exception {
		MainActivity passcode = tap(firstRun("1234", "Paris"), R.id.videos);
		// Runs the forgot dialog twice, first with a wrong answer and then with the right one. The
		// dialog's content holds one form whose children are, in order, the question label, the
		// answer field and the submit button. After the loop the latest toast is still the one for
		// Rome, and the right answer puts the saved password into the entry field.
		for (String answer : new String[] { "Rome", "Paris" }) {
			passcode.numhint.performClick();
			ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("What is your place of birth?", ((TextView) form.getChildAt(0)).getText().toString());
			((EditText) form.getChildAt(1)).setText(answer);
			form.getChildAt(2).performClick();
		}
		assertEquals(" Your Security Ans is Wrong", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", passcode.et_enterpassword.getText().toString());
	}

	@Test
	public void settingsSavesSecurityQuestion() throws Exception {
		PlayerSetting setting = unlock(firstRun("1234", "Paris"), R.id.settings, "1234");
		// secans stays hidden until a question is chosen; idle() lets the spinner's selection
		// callback run on the main looper before visibility is checked.
		assertFalse(setting.secans.isShown());
		setting.secspinner.setSelection(2);
		idle();
		assertTrue(setting.secans.isShown() && setting.SaveSecurityQue.isShown());
		setting.secans.setText("Home");
		setting.SaveSecurityQue.performClick();
		assertEquals("What is your favourite place?", pref("Security", "Security Que"));
		assertEquals("Home", pref("Security", "Security Ans"));
	}

	/**
	 * Opens the change-password dialog from Changepassword, fills in the old password, the new one
	 * and its repeat by view id, then taps save; callers read the outcome from the latest toast.
	 */
	static void changePassword(PlayerSetting setting, String old, String new1, String new2) {
		setting.Changepassword.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText(old);
		((EditText) dialog.findViewById(R.id.editText2)).setText(new1);
		((EditText) dialog.findViewById(R.id.editText3)).setText(new2);
		dialog.findViewById(R.id.save).performClick();
	}

	@Test
	public void changePasswordChecksEachField() throws Exception {
		MainMenu menu = firstRun("1234", "Paris");
		PlayerSetting setting = unlock(menu, R.id.settings, "1234");
		// Tries empty fields, a new password under four digits and a wrong old password, in that
		// order; after each refusal the stored password is still 1234.
		changePassword(setting, "1234", "", "");
		assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
		changePassword(setting, "1234", "567", "567");
		assertEquals("Password should be greater then 4 digit", ShadowToast.getTextOfLatestToast());
		changePassword(setting, "9999", "5678", "5678");
		assertEquals("Enter correct old password ", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", pref(MainActivity.PREFS_NAME, "password"));

		// After a valid change, only the new password 5678 must open the video vault.
		changePassword(setting, "1234", "5678", "5678");
		assertTrue(unlock(menu, R.id.videos, "5678") instanceof VideoVoltMainActivity);
	}

	@Test
	public void customUnlockingTurnsDeviceAdminOnAndOff() throws Exception {
		MainMenu menu = firstRun("1234", "Paris");
		PlayerSetting setting = unlock(menu, R.id.settings, "1234");
		// Saves a question from position 1 before tb1 is used; accepting tb1's confirmation dialog
		// must set the boolean "enabled" in the default preferences.
		setting.secspinner.setSelection(1);
		idle();
		setting.secans.setText("Home");
		setting.SaveSecurityQue.performClick();
		setting.tb1.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("enabled", false));

		// Settings then starts AdminPermissionSet, which asks for ACTION_ADD_DEVICE_ADMIN naming
		// AdminReceiver. When RESULT_OK is fed back, it must pass RESULT_OK on and finish, and a
		// new settings screen shows tb1 checked.
		Activity permission = next(setting);
		assertTrue(permission instanceof AdminPermissionSet);
		Intent ask = shadowOf(permission).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		ComponentName admin = new ComponentName(setting, AdminReceiver.class);
		assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		shadowOf(permission).receiveResult(ask, Activity.RESULT_OK, null);
		assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
		assertTrue(permission.isFinishing());
		assertTrue(((PlayerSetting) unlock(menu, R.id.settings, "1234")).tb1.isChecked());

		// Marks the admin active in the shadow policy manager; clicking tb1 again must remove the
		// admin, and the next settings screen shows tb1 unchecked.
		DevicePolicyManager dpm = (DevicePolicyManager) setting.getSystemService(Context.DEVICE_POLICY_SERVICE);
		shadowOf(dpm).setActiveAdmin(admin);
		setting.tb1.performClick();
		assertFalse(dpm.isAdminActive(admin));
		assertFalse(((PlayerSetting) unlock(menu, R.id.settings, "1234")).tb1.isChecked());
	}
}
