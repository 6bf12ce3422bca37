/*
 * Lets the user pick one of four security questions, type an answer, and store both under
 * "Security Que" and "Security Ans" in the private "Security" preferences file, then moves on to
 * MainMenu. The write goes through PlayerSetting's static settings and editor fields, and uses the
 * same file and keys that PlayerSetting's own save uses. A banner is added when the device is
 * online. An interstitial is attempted on selection, save, back and restart.
 */
package com.brarelia.hd.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayerSecurity extends Activity {

	Button save;
	EditText et_secans;
	Spinner sp1;
	MainActivity m1;
	PlayerSetting st;

	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_que);

		// The interstitial and its request are built once here and reused by every loadAds call,
		// so loadAds relies on onCreate having run first.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		// The banner is created only when networkstatus reports the device online; offline, the
		// banner layout stays empty.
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

		save = (Button) findViewById(R.id.button1);
		et_secans = (EditText) findViewById(R.id.editText1);

		sp1 = (Spinner) findViewById(R.id.spinner1);
		// Index 0 is a prompt rather than a question; the selection and save handlers both treat
		// that text as "nothing chosen".
		String[] securityQue = { "Select Security Question",
				"What is your place of birth?",
				"What is your favourite place?",
				"What is your favourite flim name",
				"What is your nick name?" };

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, securityQue);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp1.setAdapter(spinnerArrayAdapter);

		sp1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Choosing the prompt shows a reminder toast; every selection, prompt or not, also
				// triggers an interstitial attempt.
				if (sp1.getSelectedItem().toString() == "Select Security Question") {
					Toast.makeText(PlayerSecurity.this,
							"Select Security Question", Toast.LENGTH_SHORT)
							.show();
				}
				loadAds();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String selcQue = sp1.getSelectedItem().toString();
				String secuans = et_secans.getText().toString();

				// An empty answer or the prompt as the question rejects the save; nothing is
				// written and this screen stays open.
				if (secuans.equals("")
						|| selcQue.equals("Select Security Question")) {
					Toast.makeText(PlayerSecurity.this,
							"Security Input Failed!!! Try again",
							Toast.LENGTH_SHORT).show();
				} else {
					// Replaces whatever PlayerSetting.settings and PlayerSetting.editor held, so
					// later users of those static fields see the "Security" file.
					PlayerSetting.settings = getSharedPreferences("Security", MODE_PRIVATE);
					PlayerSetting.editor = PlayerSetting.settings.edit();
					PlayerSetting.editor.putString("Security Que", selcQue);
					PlayerSetting.editor.putString("Security Ans", secuans);
					// The answer was already copied into secuans, so clearing the field before
					// commit does not change the stored value.
					et_secans.setText("");
					PlayerSetting.editor.commit();
					Toast.makeText(PlayerSecurity.this,
							"Your Security Que And Ans are Saved Succesfully",
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(PlayerSecurity.this, MainMenu.class);
					startActivity(i);
					// Finishing after starting MainMenu removes this screen from the back stack.
					finish();
				}
				loadAds();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// While MainActivity.hasRun is false, leaving by back writes hasRun=false to
		// "hasRunBefore" and leaves MainActivity.settings pointing at that file.
		if (MainActivity.hasRun == false) {
			MainActivity.settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
			SharedPreferences.Editor edit = MainActivity.settings.edit();
			edit.putBoolean("hasRun", false);
			edit.commit();
		}
		super.onBackPressed();
		loadAds();
	}

	/**
	 * Starts a fresh load with the shared request and shows the interstitial only if isLoaded is
	 * already true at that moment; the load started here completes asynchronously, so its ad can
	 * appear only on a later call.
	 */
	public void loadAds() {

		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	/**
	 * Returning to this activity from the background also attempts an interstitial.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}

}
