/*
 * Passcode gate with an on-screen number pad that runs in one of two modes, chosen once in
 * onCreate from a first-run flag. In setup mode the OK button sends a new password of at least
 * four characters on to ConfirmpasswordActivity. In unlock mode it compares the entry with the
 * stored password and, on a match, opens the screen picked by Global.Player. The forgot button
 * shows the stored security question and reveals the password after a correct answer, while the
 * keypad, delete and background steps only change the field or the look.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements  OnClickListener{

	TextView passwordmsg;
	Button ok_btn;
	
	Button num0;
	Button num1;
	Button num2;
	Button num3;
	Button num4;
	Button num5;
	Button num6;
	Button num7;
	Button num8;
	Button num9;
	
	Button numhint;
	Button numdel;
	
	public static final String KEY_p_id="KEY_test";
	
	

	
	
	
	public static final String PREFS_NAME = "app_pref";
	/**
	 * Static and reassigned to whichever preferences file was opened last: hasRunBefore in
	 * onCreate and onBackPressed, app_pref in the OK and forgot handlers.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	/**
	 * Static, so it outlives this instance; onBackPressed reads it to tell whether this visit was
	 * the first run.
	 */
	static Boolean hasRun;

	/**
	 * True selects setup mode and false selects unlock mode; the OK and forgot handlers branch on
	 * it.
	 */
	Boolean ischeck;
	EditText et_enterpassword;
	
	PlayerSetting st;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	        setContentView(R.layout.passcode);
	           
	        et_enterpassword = (EditText) findViewById(R.id.password);
	        passwordmsg = (TextView) findViewById(R.id.password_msg);
	        ok_btn = (Button) findViewById(R.id.submit);
	        	        
	    	num0 = (Button) findViewById(R.id.num0);
	    	num1 = (Button) findViewById(R.id.num01);	
	    	num2 = (Button) findViewById(R.id.num02);	
	    	num3 = (Button) findViewById(R.id.num03);
	    	num4 = (Button) findViewById(R.id.num04);	
	    	num5 = (Button) findViewById(R.id.num05);	
	    	num6 = (Button) findViewById(R.id.num06);	
	    	num7 = (Button) findViewById(R.id.num07);	
	    	num8 = (Button) findViewById(R.id.num08);	
	    	num9 = (Button) findViewById(R.id.num09);	
	    	numhint = (Button) findViewById(R.id.num_password_find);
	    	numdel = (Button) findViewById(R.id.num_del);
	    
	        // Digits arrive only through the keypad buttons, which append to this field.
	        et_enterpassword.setCursorVisible(false);
	        
	        settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
			hasRun = settings.getBoolean("hasRun", false);		
		
			// The flag is saved as true before any password exists, so a later launch would skip
			// setup; onBackPressed writes it back to false when the user leaves setup with back.
			if (!hasRun) {
				SharedPreferences hasRunSettings = getSharedPreferences(
						"hasRunBefore", MODE_PRIVATE);
				SharedPreferences.Editor editor = hasRunSettings.edit();
				editor.putBoolean("hasRun", true);
				editor.commit();
								
				passwordmsg.setText(R.string.password_description_set_password);
				ischeck = true;
			} else {
				
				ischeck = false;			
				
				passwordmsg.setText(R.string.password_description_enter_unlock_password);	
				
			}
	        
	        ok_btn.setOnClickListener(new View.OnClickListener() {     
				
				@Override
				public void onClick(View v) {
					
					if (ischeck) {

						String pw = et_enterpassword.getText().toString();						
						
						// Entries under four characters are rejected, so 123 is cleared with a
						// toast while 1234 goes on to confirmation; an empty entry also fails the
						// length test.
						if (pw.equals("") || pw.length()<4) {
							
							Toast.makeText(MainActivity.this,
									"Please Input proper Password", Toast.LENGTH_SHORT)
									.show();
							
							et_enterpassword.setText("");
							
						} else {
							
							Intent i = new Intent(MainActivity.this,
									ConfirmpasswordActivity.class);
							i.putExtra("setpassword", pw);
							startActivity(i);
							// Finishing here keeps this setup screen out of the back stack behind
							// the confirm screen.
							finish();
							
						}
						
						
					} else {	
						
						settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
						// When nothing has been saved yet, the fallback default is compared as the
						// stored password.
						String getpass = settings.getString("password", "abcf");
												
						String enterpassword1 = et_enterpassword.getText().toString();
						
						// An empty entry gets this toast and then also fails the next test, so two
						// toasts appear.
						if (enterpassword1.trim().equals("")) { 

							Toast.makeText(MainActivity.this,
									" Password cant be null", Toast.LENGTH_SHORT)
									.show();
						}
							
						
						// This test only shows a toast and clears the field; whether login happens
						// is decided separately below, using the text that was read before the
						// clearing.
						if(enterpassword1.length() >= 4 && enterpassword1.trim().equals(getpass))
						{
							
							
							
						} 		
						else 
						{
							Toast.makeText(MainActivity.this,
									"Password is Wrong!!!!", Toast.LENGTH_SHORT)
									.show();
							
							et_enterpassword.setText("");
						}
						
						
						// Compares the trimmed entry with the stored value; with 4321 stored, an
						// entry of 4321 logs in, while 1234 gets the Wrong toast above and the
						// Enter Correct toast below.
						if(enterpassword1.trim().equals(getpass)){
							Toast.makeText(MainActivity.this, " Login success",
									Toast.LENGTH_SHORT).show();	
							
							// Player code 1 matches no branch, so no new screen opens, yet this
							// screen still finishes.
							if(Global.Player == 0) {
								
								Intent i = new Intent(getApplicationContext(),
										VideoVoltMainActivity.class);
								startActivity(i);
								
							} else if (Global.Player == 2) {
								
								Intent i = new Intent(getApplicationContext(),
										PlayerSetting.class);
								startActivity(i);
								
							} else if (Global.Player == 3) {
								
								Intent i = new Intent(getApplicationContext(),
										PhotoVoltMainActivity.class);
								startActivity(i);
								
							}
							
							
							finish();
							
							et_enterpassword.setText("");					
							
						}						
						else
						{
							Toast.makeText(MainActivity.this, "Enter Correct Password",
									Toast.LENGTH_SHORT).show();						
						}						
						

					}
				}
			});
	        
	        
	      
	        num0.setOnClickListener(this);
			num1.setOnClickListener(this);
			num2.setOnClickListener(this);
			num3.setOnClickListener(this);
			num4.setOnClickListener(this);
			num5.setOnClickListener(this);
			num6.setOnClickListener(this);
			num7.setOnClickListener(this);
			num8.setOnClickListener(this);
			num9.setOnClickListener(this);
	        
	        numdel.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View arg0) {
					
					// Trims first and then removes the final character; an empty field is left as
					// it is.
					String str=et_enterpassword.getText().toString().trim();
					if(str.length()!=0)
					{
					 str=str.substring(0,str.length()-1);
					 et_enterpassword.setText(str);
					}
					}
			});
	        
	        
	        numhint.setOnClickListener(new View.OnClickListener() {
								
				@Override
				public void onClick(View v) {
					
					
				// Only unlock mode has a stored password to recover; in setup mode the button just
				// shows a hint toast.
				if (!ischeck) {
					
					 // Assigns the static field in PlayerSetting, which the dialog's OK handler
					 // below reads again when comparing the answer.
					 PlayerSetting.settings = getSharedPreferences(
					 "Security", MODE_PRIVATE);
					 String getSecQue =
					 PlayerSetting.settings.getString("Security Que",
					 "No Security Que Selected");
					
					 PlayerSetting.settings.getString("Security Ans",
					 "Enter the ans");
					 
					
								
					 final Dialog forgetDialog = new Dialog(MainActivity.this);
					 forgetDialog.setTitle("Forget Password");
					 LinearLayout layout = new LinearLayout(
					 MainActivity.this);
					 layout.setOrientation(LinearLayout.VERTICAL);
					 final TextView questionText = new TextView(
					 MainActivity.this);
					
					 questionText.setText(getSecQue);
					 layout.addView(questionText);
					 final EditText answerBox = new EditText(MainActivity.this);	
					 
					 answerBox.setHint("");
					 layout.addView(answerBox);					
				
					 Button okButton = new Button(MainActivity.this);
					 okButton.setText("Ok");
					 layout.addView(okButton);
					
					 okButton.setOnClickListener(new OnClickListener() {
						
					 @Override
					 public void onClick(
					 View arg0) {
					
					 String getSecAns = PlayerSetting.settings.getString(
					 "Security Ans","hiee");
					 String ans=answerBox.getText().toString();
					
					
					 settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					 String getpass =settings.getString("password", "abcf");
					 // A correct answer fills the field with the stored password and switches to
					 // plain text input so it shows unmasked; the user then presses OK to log in.
					 if (ans.equals(getSecAns)) {
					 et_enterpassword.setText(getpass);
					 et_enterpassword.setInputType(InputType.TYPE_CLASS_TEXT);
														
					 forgetDialog.dismiss();
					
					 } else {
					
					 forgetDialog.dismiss();
					 // An empty answer closes the dialog without any toast.
					 if (!ans.equals(""))
					 Toast.makeText(MainActivity.this," Your Security Ans is Wrong",Toast.LENGTH_SHORT).show();
					     
					 }
					
					 }
					 });
					 forgetDialog.setContentView(layout);
					 forgetDialog.show();					 
					
				} else {
					
					Toast.makeText(MainActivity.this,"Set Your Password such that it is greater than 4 digit",Toast.LENGTH_SHORT).show();
					
				}				
				
				}
				});
	        
	        RelativeLayout backgroundLayout = (RelativeLayout)findViewById(R.id.linbg);
			SharedPreferences refs = getSharedPreferences("MyPref",MODE_PRIVATE);
			// Saved values 0 to 9 pick the matching background drawable; any other value leaves
			// the layout's own background in place.
			String bg=refs.getString("bgmain","0");
			if(bg!=null)
			{
				if(bg.equalsIgnoreCase("0"))
					backgroundLayout.setBackgroundResource(R.drawable.background0);
				else if(bg.equalsIgnoreCase("1"))
					backgroundLayout.setBackgroundResource(R.drawable.background1);
				else if(bg.equalsIgnoreCase("2"))
					backgroundLayout.setBackgroundResource(R.drawable.background2);
				else if(bg.equalsIgnoreCase("3"))
					backgroundLayout.setBackgroundResource(R.drawable.background3);
				else if(bg.equalsIgnoreCase("4"))
					backgroundLayout.setBackgroundResource(R.drawable.background4);
				else if(bg.equalsIgnoreCase("5"))
					backgroundLayout.setBackgroundResource(R.drawable.background5);
				else if(bg.equalsIgnoreCase("6"))
					backgroundLayout.setBackgroundResource(R.drawable.background6);
				else if(bg.equalsIgnoreCase("7"))
					backgroundLayout.setBackgroundResource(R.drawable.background7);
				else if(bg.equalsIgnoreCase("8"))
					backgroundLayout.setBackgroundResource(R.drawable.background8);
				else if(bg.equalsIgnoreCase("9"))
					backgroundLayout.setBackgroundResource(R.drawable.background9);
				
			}
		
	}
	
  

	

	@Override
	protected void onRestart() {
		// Clearing on restart stops an earlier entry from staying in the field when the user comes
		// back to this screen.
		super.onRestart();
		
		et_enterpassword.setText("");
	}

	
	@Override
	public void onClick(View v) {
		// Only the ten digit buttons are registered with this listener, and each appends its own
		// digit; the default case does nothing.
		switch (v.getId()) {
		
		case R.id.num01:
			
			et_enterpassword.append("1");
			
			break;
			
		case R.id.num02:
			
			et_enterpassword.append("2");
			
			break;
			
		case R.id.num03:
			
			et_enterpassword.append("3");
			
			break;
			
		case R.id.num04:
			
			et_enterpassword.append("4");
			
			break;
			
		case R.id.num05:
			
			et_enterpassword.append("5");
			
			break;
			
		case R.id.num06:
			
			et_enterpassword.append("6");
			
			break;
			
		case R.id.num07:
			
			et_enterpassword.append("7");
			
			break;
			
		case R.id.num08:
			
			et_enterpassword.append("8");
			
			break;
			
		case R.id.num09:
			
			et_enterpassword.append("9");
			
			break;

		case R.id.num0:
			
			et_enterpassword.append("0");
			
			break;
			
		default:
			
			break;
			
		}
		
		
	}

	 
	    @Override
	    public void onBackPressed() {  
	        
	    		// Undoes the first-run flag set in onCreate, so leaving setup with back brings
	    		// setup mode again on the next launch.
	    		if (!hasRun) {
					
					settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("hasRun", false);
					editor.commit();

				}
	    	
	    	super.onBackPressed();
	    }
	    
	    @Override
		protected void finalize() throws Throwable {
			super.finalize();
			System.gc();
		}


	
}
