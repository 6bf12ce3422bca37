/*
 * Settings screen with three independent controls: the stored security question and answer, the
 * app password kept in "app_pref", and a toggle for a custom unlocking mode backed by device
 * administration. The static settings and editor fields are shared with PlayerSecurity, which
 * writes through them as well, so they hold whichever file was assigned last. Turning the toggle
 * on needs confirmation in an alert before "enabled" is stored and AdminPermissionSet is launched.
 * Turning it off stores false and removes AdminReceiver as an active admin. Banner and
 * interstitial handling follow the same pattern as PlayerSecurity.
 */
package com.brarelia.hd.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayerSetting extends Activity {
	MainActivity main;
	EditText secans;
	Button SaveSecurityQue, Changepassword;
	Spinner secspinner;
	ToggleButton tb1;
	private Handler mHandler;
	private AlarmManager am;
	private PendingIntent mAlarmSender;

	/**
	 * Static and reassigned here and in PlayerSecurity: it points at the default preferences after
	 * onCreate and at the "Security" file after any security save.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	public static SharedPreferences setting2;
	public static final String PREFS_NAMEE = "Security";
	public static final String KEY_p_id = "KEY_test";

	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();

		if (networkstatus.getInstance(this).isOnline(this)) {
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner);
			mAdView.setAdSize(AdSize.BANNER);
			LinearLayout layout = (LinearLayout) this.findViewById(R.id.banner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout.addView(mAdView, params);
			mAdView.loadAd(new AdRequest.Builder().build());
		}

		String[] securityQue = { "Select Security Question",
				"What is your place of birth?",
				"What is your favourite place?",
				"What is your favourite flim name ?",
				"What is your nick name?" };

		Changepassword = (Button) findViewById(R.id.chng_password);
		secspinner = (Spinner) findViewById(R.id.spinner1);
		SaveSecurityQue = (Button) findViewById(R.id.btn_saveSecurityQues);
		secans = (EditText) findViewById(R.id.securityans);
		tb1 = (ToggleButton) findViewById(R.id.toggleButton1);

		// The toggle state lives under "enabled" in the default preferences and is treated as
		// false on first use.
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The toggle is set before its listener is attached near the end of onCreate, so restoring
		// state here neither reopens the alert nor relaunches admin setup. When enabled, API 8
		// leaves it unchecked and other versions check it; when disabled, only the label changes,
		// picked by the same version test.
		if (settings.getBoolean("enabled", false)) {
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
				tb1.setChecked(false);
			} else {
				tb1.setChecked(true);
			}
		} else {
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
				tb1.setText(R.string.enable_22);
			} else {
				tb1.setText(R.string.enable_23);
			}
		}

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, securityQue);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		secspinner.setAdapter(spinnerArrayAdapter);

		secspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The answer field and save button are visible only while a real question is
				// selected, and an invisible button cannot be clicked, so the save handler never
				// runs with the prompt selected.
				if (secspinner.getSelectedItem().toString() != "Select Security Question") {
					secans.setVisibility(View.VISIBLE);
					SaveSecurityQue.setVisibility(View.VISIBLE);
				} else {
					secans.setVisibility(View.INVISIBLE);
					SaveSecurityQue.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		SaveSecurityQue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String selcQue = secspinner.getSelectedItem().toString();
				String secuans = secans.getText().toString();
				// Only the answer needs checking here, because the visibility rule above already
				// excludes the prompt.
				if (secuans.equals("")) {
					Toast.makeText(PlayerSetting.this,
							"Security Input Failed!!! Try again",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Switches the shared static settings to the "Security" file, the same file and
				// keys PlayerSecurity writes, so the two screens overwrite each other's stored
				// pair.
				settings = getSharedPreferences("Security", MODE_PRIVATE);
				editor = settings.edit();
				editor.putString("Security Que", selcQue);
				editor.putString("Security Ans", secuans);
				secans.setText("");
				editor.commit();
				Toast.makeText(PlayerSetting.this,
						"Your Security Que And Ans are Saved Succesfully",
						Toast.LENGTH_SHORT).show();
				// The inputs stay hidden after a save until the spinner reports a new selection.
				SaveSecurityQue.setVisibility(View.INVISIBLE);
				secans.setVisibility(View.INVISIBLE);
				loadAds();
			}
		});

		Changepassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new dialog is built on each click. requestWindowFeature must come before
				// setContentView, and the copied window attributes are widened to full width
				// before the fields are looked up.
				final Dialog dialog = new Dialog(PlayerSetting.this);
				Window w = dialog.getWindow();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialoge);

				LayoutParams lp = new LayoutParams();
				lp.copyFrom(w.getAttributes());
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				w.setAttributes(lp);

				final EditText editText = (EditText) w
						.findViewById(R.id.editText);
				final EditText editText2 = (EditText) w
						.findViewById(R.id.editText2);
				final EditText editText3 = (EditText) w
						.findViewById(R.id.editText3);
				Button save = (Button) w.findViewById(R.id.save);
				Button btnCancel = (Button) w.findViewById(R.id.cancel);
				dialog.show();
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				save.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String oldPassword = editText.getText().toString();
						String newPassword = editText2.getText().toString();
						String confirmPassword = editText3.getText().toString();

						// The stored password is read under "password" and falls back to a fixed
						// default when none has been saved.
						MainActivity.settings = getSharedPreferences(
								"app_pref", MODE_PRIVATE);
						String getpass = MainActivity.settings.getString(
								"password", "0000");

						// Checks run in order: all three fields filled, new and confirm at least 4
						// characters, old matches stored, then new equals confirm. For example, a
						// new value "123" has length 3, so both new fields are cleared and the
						// dialog stays open. A length of 4 passes.
						if (oldPassword.equals("") || newPassword.equals("")
								|| confirmPassword.equals("")) {
							Toast.makeText(PlayerSetting.this,
									"Fill all fields", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						if (newPassword.length() < 4 || confirmPassword.length() < 4) {
							Toast.makeText(PlayerSetting.this,
									"Password should be greater then 4 digit",
									Toast.LENGTH_SHORT).show();
							editText2.setText("");
							editText3.setText("");
							return;
						}

						// Only full success commits the new password and dismisses the dialog; a
						// wrong old password or a mismatch leaves it open with the typed text.
						if (oldPassword.equals(getpass)) {
							if (newPassword.equals(confirmPassword)) {
								MainActivity.settings = getSharedPreferences(
										"app_pref", MODE_PRIVATE);
								MainActivity.editor = MainActivity.settings
										.edit();
								MainActivity.editor.putString("password", newPassword);
								MainActivity.editor.commit();
								dialog.dismiss();
							} else {
								Toast.makeText(PlayerSetting.this,
										"Password does not match",
										Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(PlayerSetting.this,
									"Enter correct old password ",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});

		tb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking the toggle only opens the alert; the preference and admin request wait
				// for the positive button. Because the alert is cancelable, cancelling it unchecks
				// the toggle, which re-enters this listener's else branch, writes enabled=false
				// and calls disableAdmin.
				if (tb1.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							PlayerSetting.this);
					alert.setTitle(R.string.important);
					alert.setMessage(R.string.need_to_be_disabled);
					alert.setCancelable(true);
					alert.setPositiveButton(R.string.i_understand,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									PreferenceManager.getDefaultSharedPreferences(PlayerSetting.this).edit()
											.putBoolean("enabled", true)
											.commit();
									// Launches AdminPermissionSet with request code 18.
									enableAdmin();
									Toast.makeText(PlayerSetting.this,
											R.string.custom_unlocking_enabled,
											Toast.LENGTH_SHORT).show();
									if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
										tb1.setText(R.string.disable_22);
									} else {
										tb1.setText(R.string.disable_23);
									}
								}
							});
					alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							tb1.setChecked(false);
						}
					});
					alert.show();
				} else {
					// Unchecking commits enabled=false before removing the device admin.
					PreferenceManager.getDefaultSharedPreferences(PlayerSetting.this).edit().putBoolean("enabled", false).commit();
					Toast.makeText(PlayerSetting.this,
							R.string.custom_unlocking_disabled,
							Toast.LENGTH_SHORT).show();
					disableAdmin();
				}
			}
		});
	}

	private void enableAdmin() {
		Intent myIntent = new Intent(this, AdminPermissionSet.class);
		startActivityForResult(myIntent, 18);
	}

	/**
	 * Asks DevicePolicyManager to drop AdminReceiver as an active device administrator.
	 */
	private void disableAdmin() {
		ComponentName mAdminReceiver = new ComponentName(this,
				AdminReceiver.class);
		DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		mDPM.removeActiveAdmin(mAdminReceiver);
	}

	/**
	 * The superclass call finishes the activity first, and an interstitial attempt follows.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}

	/**
	 * Same single-attempt logic as PlayerSecurity: a fresh load starts each time, and only an
	 * already loaded ad is shown.
	 */
	public void loadAds() {

		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	/**
	 * Coming back from the background also triggers an interstitial attempt.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}

}
