/*
 * Compares the typed text with the "setpassword" extra from the starting activity. On a match it
 * stores the password under "password" in MainActivity.PREFS_NAME and moves on to PlayerSecurity;
 * otherwise it clears the field so the user can retry. Leaving with Back sets the "hasRun" flag to
 * false, so setup is offered again.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

/** First run: asks for the new password ("setpassword") again and saves it when both are equal. */
public class ConfirmpasswordActivity extends Activity {

	EditText et_confirmpassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_password);

		et_confirmpassword = (EditText) findViewById(R.id.password);
		findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the extra is missing, pw is null and equals never matches, so nothing is
				// saved.
				String pw = getIntent().getStringExtra("setpassword");
				if (et_confirmpassword.getText().toString().equals(pw)) {
					SharedPreferences.Editor editor = getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE).edit();
					editor.putString("password", pw);
					editor.commit();
					startActivity(new Intent(ConfirmpasswordActivity.this, PlayerSecurity.class));
					finish();
				} else {
					Toast.makeText(ConfirmpasswordActivity.this, "Password does not match", Toast.LENGTH_SHORT).show();
					et_confirmpassword.setText("");
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		SharedPreferences.Editor editor = getSharedPreferences("hasRunBefore", MODE_PRIVATE).edit();
		editor.putBoolean("hasRun", false);
		editor.commit();
		super.onBackPressed();
	}
}
