/*
 * Extends PlayerView with a bottom control bar (seek bar, elapsed and total time, play button,
 * menu button) and a separate lock bar, and touches on the view show or hide the controls. init
 * builds both bars and a QuickAction menu whose items open dialogs for volume, brightness, lock,
 * audio mute, zoom and file properties, reading and writing shared values in Global. A runnable
 * re-posted on a shared Handler every 200 ms copies the playback position into the seek bar and
 * elapsed text between startCounter and stopCounter. start, pause, stop, reset, completion and
 * error each adjust that polling and call updateControls so the play/pause icon follows the player
 * state.
 */
package com.brarelia.hd.video.player;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quick.action.ActionItem;
import com.quick.action.QuickAction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class PlayerLayout extends PlayerView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener,
		View.OnTouchListener {

	/**
	 * Menu action ids; only their distinctness matters, since onItemClick matches each item by
	 * comparing against these constants.
	 */
	private static final int ID_volume       = 1;
	private static final int ID_brightness   = 2;
	private static final int ID_zoom         = 5;
	private static final int ID_Audio_Track  = 4;
	private static final int ID_Properties   = 6;
	private static final int ID_lock         = 3;

	protected View videoControlsView;
	private AudioManager audio;
	Cursor videocursor;
	protected ImageButton imgfullscreen;
	protected TextView textTotal, textElapsed;
	/**
	 * Static so the static Playpause can reach it; each init of any instance overwrites it with
	 * that instance's button.
	 */
	protected static ImageButton imgplay;
	AlertDialog alertDialogvolume;
	RelativeLayout rel_videocontrols;
	/**
	 * One Handler shared by all instances, bound to the looper of the thread that first loads this
	 * class.
	 */
	protected static final Handler TIME_THREAD = new Handler();
	protected SeekBar seekBar;
	AlertDialog alertDialogbrithness;
	LayoutInflater inflaters;
	View view;
	QuickAction mQuickAction_Player;
	/**
	 * postion and zoominoutpostion remember the last audio-track and zoom choices so the dialogs
	 * can pre-check them; both start at 0.
	 */
	int postion , zoominoutpostion = 0;
	AlertDialog zoomDialog;
	protected View videoControlsView_Lock;
	protected View.OnTouchListener touchListener;

	public PlayerLayout(Context context) {

		super(context);
	}

	public PlayerLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public PlayerLayout(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {

		super.init();

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so its size and bottom alignment come only from the params
		// passed to addView.
		videoControlsView = inflater.inflate(R.layout.videocontrols, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		addView(videoControlsView, params);


		// Looked up on this view as a whole, not inside videoControlsView like the other controls.
		rel_videocontrols   =     (RelativeLayout) findViewById(R.id.rel_videocontrols);
		seekBar             =	   (SeekBar) videoControlsView.findViewById(R.id.vcv_seekbar);
		imgfullscreen       =	   (ImageButton) videoControlsView.findViewById(R.id.vcv_img_fullscreen);
		imgplay             =	   (ImageButton) videoControlsView.findViewById(R.id.vcv_img_play);
		textTotal           =	   (TextView) videoControlsView.findViewById(R.id.vcv_txt_total);
		textElapsed         =	   (TextView) videoControlsView.findViewById(R.id.vcv_txt_elapsed);
		
		// detect touch events on this very view
		super.setOnTouchListener(this);
		imgplay.setOnClickListener(this);
		imgfullscreen.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);



		//Lock
		videoControlsView_Lock = inflater.inflate(R.layout.videocontrols_lock, null);
		RelativeLayout.LayoutParams params_lock = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params_lock.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(videoControlsView_Lock, params_lock);
		// The lock bar starts hidden; the Global.Lock check at the end of init decides which bar
		// finally shows.
		videoControlsView_Lock.setVisibility(View.INVISIBLE);

		ImageButton imgLock = (ImageButton) videoControlsView_Lock.findViewById(R.id.vcv_img_Lock);
		imgLock.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Unlocking swaps the bars back and clears the shared flag that showControls also
				// reads.
				videoControlsView_Lock.setVisibility(View.INVISIBLE);
				videoControlsView.setVisibility(View.VISIBLE);
				Global.Lock = false;

			}
		});

		// Replaces the listener set on this button earlier in init, so tapping it shows the quick
		// action menu anchored at the button.
		imgfullscreen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mQuickAction_Player.show(v);
			}
		});

		ActionItem volume = new ActionItem(ID_volume, "Volume", getResources().getDrawable(R.drawable.volume));
		ActionItem brightness = new ActionItem(ID_brightness, "Brightness", getResources().getDrawable(R.drawable.brightness));
		ActionItem Lock = new ActionItem(ID_lock, "Lock", getResources().getDrawable(R.drawable.lock));
		ActionItem Audio_Track = new ActionItem(ID_Audio_Track, "Audio Track", getResources().getDrawable(R.drawable.audiotrack));
		ActionItem zoom = new ActionItem(ID_zoom, "Zoom", getResources().getDrawable(R.drawable.visibility));
		ActionItem Properties = new ActionItem(ID_Properties, "Properties", getResources().getDrawable(R.drawable.properties));


		mQuickAction_Player  = new QuickAction(context);
		mQuickAction_Player.addActionItem(volume);
		mQuickAction_Player.addActionItem(brightness);
		mQuickAction_Player.addActionItem(Lock);
		mQuickAction_Player.addActionItem(Audio_Track);
		mQuickAction_Player.addActionItem(zoom);
		mQuickAction_Player.addActionItem(Properties);
		// Each branch is a separate if on actionId, so only the branch matching the tapped item's
		// id runs.
		mQuickAction_Player.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@SuppressLint("NewApi") public void onItemClick(QuickAction quickAction, int pos, int actionId) {

				if (actionId == ID_volume) {

					inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflaters.inflate(R.layout.playervolume, null);
					AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
					localBuilder.setView(view);
					SeekBar seekBar_volume = (SeekBar) view.findViewById(R.id.seekBar_volume);
					audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
					// The range equals the stream's maximum index, so a progress value maps
					// straight to a volume index with no scaling.
					seekBar_volume.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
					seekBar_volume.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
					seekBar_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar arg0) {

							// The dialog closes as soon as the user lifts the finger, after the
							// last volume change has been applied.
							alertDialogvolume.dismiss();

						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {


						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

							// Flags 0 applies the volume without showing the system volume UI.
							audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);

						}
					});
					alertDialogvolume = localBuilder.create();
					alertDialogvolume.show();
				}

				if (actionId == ID_brightness) {

					inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflaters.inflate(R.layout.brithness, null);
					AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
					localBuilder.setView(view);
					final SeekBar seekBar_brightness = (SeekBar) view.findViewById(R.id.seekBar_brightness);
					// Stays 0 if the brightness setting cannot be read.
					int currentBrightness = 0;
					try {
						currentBrightness = android.provider.Settings.System.getInt(context.getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS);
					} catch (Settings.SettingNotFoundException e) {

						e.printStackTrace();
					}
					seekBar_brightness.setProgress(currentBrightness);

					seekBar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						// Holds the latest progress so the system setting is written once, when
						// the drag ends, rather than at every step.
						int progress = 0;
						@Override
						public void onStopTrackingTouch(SeekBar arg0) {

							// Writes the system-wide screen brightness setting, not just this
							// window's brightness.
							android.provider.Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, progress);
							alertDialogbrithness.dismiss();
						}

						@Override
						public void onStartTrackingTouch(SeekBar arg0) {


						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

							this.progress = progress;


						}
					});
					alertDialogbrithness = localBuilder.create();
					alertDialogbrithness.show();

				}

				if (actionId == ID_lock) {

					Global.Lock = true;
					videoControlsView.setVisibility(View.INVISIBLE);
					videoControlsView_Lock.setVisibility(View.VISIBLE);
				}

				if (actionId == ID_Audio_Track) {

					// Two fixed entries: picking the first unmutes the music stream, any other
					// choice mutes it.
					final CharSequence[] audioTracks = {"Audio track #1 -English","Disable"};  

					AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
					localBuilder.setTitle("Select audio track");
					localBuilder.setSingleChoiceItems(audioTracks, -1, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							if(audioTracks[which].equals("Audio track #1 -English"))
							{
								postion = which;

								AudioManager	audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

								audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);


								dialog.dismiss(); 
							}
							else
							{
								postion = which;

								AudioManager	audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

								audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);


								dialog.dismiss(); 

							}



						}
					});
					// create alert dialog  
					AlertDialog trackDialog = localBuilder.create(); 
					// show alert dialog  
					trackDialog.show();
					// Must follow show(), since the list view exists only once the dialog is
					// shown; it checks the last stored choice.
					trackDialog.getListView().setItemChecked(postion, true);

				}

				if (actionId == ID_zoom) {

					final String[] Titles   = {"Orignal","25%","50%","75%","150%","200%","250%"};


					AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
					localBuilder.setTitle("Select Screen Size");
					localBuilder.setSingleChoiceItems(Titles, -1, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Both sides are the same interned string literal, so the reference
							// comparison matches; for example which 2 gives "50%", storing index 2
							// and zoom 50 before resize().
							if(Titles[which] == "Orignal")
							{
								zoominoutpostion = 0;
								Global. video_zoom = 100;
								resize();
								// zoomDialog is assigned below, before the dialog is shown,
								// so it is set by the time any item is clicked.
								zoomDialog.dismiss();
							}
							else if(Titles[which] == "25%")
							{
								zoominoutpostion = 1;
								Global. video_zoom = 25;
								resize();
								zoomDialog.dismiss();
							}
							else if(Titles[which] == "50%")
							{
								zoominoutpostion = 2;
								Global. video_zoom = 50;
								resize();
								zoomDialog.dismiss();
							}

							else if(Titles[which] == "75%")
							{
								zoominoutpostion = 3;
								Global. video_zoom = 75;
								resize();
								zoomDialog.dismiss();

							}

							else if(Titles[which] == "150%")
							{
								zoominoutpostion = 4;
								Global. video_zoom = 150;
								resize();
								zoomDialog.dismiss();

							}

							else if(Titles[which] == "200%")
							{
								zoominoutpostion = 5;
								Global. video_zoom = 200;
								resize();
								zoomDialog.dismiss();
							}

							else if(Titles[which] == "250%")
							{
								zoominoutpostion = 6;
								Global. video_zoom = 250;
								resize();
								zoomDialog.dismiss();
							}



						}
					});
					// create alert dialog  
					zoomDialog = localBuilder.create(); 
					// show alert dialog  
					zoomDialog.show();
					// Pre-checks the previous zoom choice, index 0 the first time.
					zoomDialog.getListView().setItemChecked(zoominoutpostion, true);

				}

				if (actionId == ID_Properties) {

					// Used to format the file's last-modified time as month/day/year with 24-hour
					// time.
					SimpleDateFormat date=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

					AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
					localBuilder.setTitle("Properties");

					LinearLayout layout = new LinearLayout(context);
					layout.setOrientation(LinearLayout.VERTICAL);
					//File
					final TextView file_name = new TextView(context);
					file_name.setText("File");
					file_name.setTextSize(20);
					file_name.setTextColor(Color.parseColor("#f5f5f5"));
					layout.addView(file_name);
					final TextView file_details = new TextView(context);
					File f=new File(Global.filepath);
					// Size uses binary units, so a 1,572,864-byte file shows as "1.5 MiB".
					file_details.setText("\t\tFile\t\t\t\t\t"+f.getName()+ "\n\t\tLocation\t\t\t" +f.getParent()+ "\n\t\tSize\t\t\t\t\t"+humanReadableByteCount(f.length(), false) + "\n\t\tDate\t\t\t\t\t"+date.format(f.lastModified()));
					file_details.setTextSize(15);
					file_details.setTextColor(Color.parseColor("#f5f5f5"));
					layout.addView(file_details);

					//Media
					final TextView media_title = new TextView(context);
					media_title.setText("Media");
					media_title.setTextSize(20);
					media_title.setTextColor(Color.parseColor("#f5f5f5"));
					layout.addView(media_title);
					final TextView media_details = new TextView(context);
					// Minutes and leftover seconds; for 125,000 ms this gives 2 min and 125 − 120
					// = 5 sec.
					String lenth = String.format("%d min, %d sec",
							TimeUnit.MILLISECONDS.toMinutes(Global.videoduration),
							TimeUnit.MILLISECONDS.toSeconds(Global.videoduration) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Global.videoduration))
							);
					media_details.setText("\t\tResolution\t\t"+Global.videowidth +"*" +Global.videoheight +"\n\t\tLength\t\t\t\t" + lenth);
					media_details.setTextSize(15);
					media_details.setTextColor(Color.parseColor("#f5f5f5"));
					layout.addView(media_details);


					// Not cancelable, so only the Ok button closes the properties dialog.
					localBuilder.setView(layout)
					.setCancelable(false)
					.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

					AlertDialog alertDialog = localBuilder.create();
					alertDialog.show();

				}
			}
		});

		mQuickAction_Player.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {

			}
		});

		// Restores the bar matching the shared lock flag, so a view rebuilt while locked comes up
		// locked.
		if(Global.Lock){

			videoControlsView.setVisibility(View.INVISIBLE);
			videoControlsView_Lock.setVisibility(View.VISIBLE);

		}
		else if(!Global.Lock){

			videoControlsView.setVisibility(View.VISIBLE);
			videoControlsView_Lock.setVisibility(View.INVISIBLE);
		}


	}

	protected void startCounter() {

		// The first update runs 200 ms later; each call starts another self-reposting chain.
		TIME_THREAD.postDelayed(updateTimeRunnable, 200);
	}

	protected void stopCounter() {

		// removeCallbacks drops every pending post of the runnable, ending all chains at once.
		TIME_THREAD.removeCallbacks(updateTimeRunnable);
	}

	protected Runnable updateTimeRunnable = new Runnable() {

		@Override
		public void run() {

			// Re-posting from inside run keeps the loop going until stopCounter removes it.
			updateCounter();
			// delay next counter update
			TIME_THREAD.postDelayed(this, 200);
		}
	};

	protected void updateCounter() {

		long m, s, h;

		// Positions of 0 or at or past the duration leave the display unchanged. The seek bar gets
		// milliseconds because its max is the duration in ms; 3,725,400 ms rounds to 3,725 s,
		// giving h 1, m 2, s 5 and "1:02:05".
		int elapsed = getCurrentPosition();
		if (elapsed > 0 && elapsed < getDuration()) {
			seekBar.setProgress(elapsed);
			elapsed = Math.round(elapsed / 1000f);

			s = elapsed % 60;
			m = (elapsed / 60) % 60;
			h = (elapsed / (60 * 60)) % 24;

			if (h > 0)
				textElapsed.setText(String.format("%d:%02d:%02d", h, m, s));
			else
				textElapsed.setText(String.format("%02d:%02d", m, s));
		}
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {

		// Stores the caller's listener instead of installing it, because this view stays the
		// installed listener and onTouch forwards events to it.
		touchListener = l;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// Stops polling before the final update so the display and icon settle on the finished
		// state.
		super.onCompletion(mp);
		stopCounter();
		// update counter and buttons
		updateCounter();
		updateControls();
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		boolean result = super.onError(mp, what, extra);
		stopCounter();
		updateControls();
		return result;
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
		// Polling keeps running after detach unless the player is in the END state.
		if (getCurrentState() == State.END)
			stopCounter();
	}

	@Override
	protected void tryToPrepare() {

		super.tryToPrepare();

		// Duration is only read once the player is prepared or started.
		if (getCurrentState() == State.PREPARED || getCurrentState() == State.STARTED) {
			// retrieve total video time
			int total = getDuration();
			if (total > 0) {
				seekBar.setMax(total);
				seekBar.setProgress(0);
				// Integer division truncates, so 59,999 ms shows as 00:59, while updateCounter
				// rounds instead.
				total = total / 1000;
				long s = total % 60;
				long m = (total / 60) % 60;
				long h = (total / (60 * 60)) % 24;
				if (h > 0) {
					textElapsed.setText("00:00:00");
					textTotal.setText(String.format("%d:%02d:%02d", h, m, s));
				} else {
					textElapsed.setText("00:00");
					textTotal.setText(String.format("%02d:%02d", m, s));
				}
			}

			// Applied again after preparing so the visible bar matches the shared lock flag.
			if(Global.Lock){

				videoControlsView.setVisibility(View.INVISIBLE);
				videoControlsView_Lock.setVisibility(View.VISIBLE);

			}
			else if(!Global.Lock){

				videoControlsView.setVisibility(View.VISIBLE);
				videoControlsView_Lock.setVisibility(View.INVISIBLE);
			}

		}
	}

	public void start() throws IllegalStateException {

		// The isPlaying guard keeps a second start from posting a second polling chain.
		if(!isPlaying()){
			super.start();
			startCounter();
			updateControls();

		}
	}

	public void pause() throws IllegalStateException {

		if(isPlaying()){

			// Polling stops before the player pauses so no update reads a position mid-transition.
			stopCounter();
			super.pause();
			updateControls();

		}
	}

	public void reset() {

		super.reset();
		stopCounter();
		updateControls();
	}

	public void stop() throws IllegalStateException {

		super.stop();
		stopCounter();
		updateControls();
	}

	/**
	 * The pause icon shows only in the STARTED state; every other state shows play.
	 */
	protected void updateControls() {

		Drawable drawable;
		if (getCurrentState() == State.STARTED)
			drawable = context.getResources().getDrawable(R.drawable.fvl_selector_pause);
		else
			drawable = context.getResources().getDrawable(R.drawable.fvl_selector_play);

		imgplay.setBackgroundDrawable(drawable);
	}
	/**
	 * Forces the play icon whatever the state; it needs an init to have set imgplay, and context
	 * here must be static in the superclass to be reachable from a static method.
	 */
	public static void Playpause(){

		Drawable drawable;
		drawable = context.getResources().getDrawable(R.drawable.fvl_selector_play);
		imgplay.setBackgroundDrawable(drawable);

	}

	public void hideControls() {

		if (videoControlsView != null)
			videoControlsView.setVisibility(View.INVISIBLE);
	}

	public void showControls() {

		// Stays hidden while locked; only the lock button brings the bar back.
		if (!Global.Lock&& videoControlsView != null)
			videoControlsView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only the initial press toggles the bar, so a single tap flips it once rather than on
		// every move event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// if controls are attached and parent is touched
			// hide or show controls
			if (videoControlsView != null) {
				if (videoControlsView.getVisibility() == View.VISIBLE)
					hideControls();
				else
					showControls();
			}
		}

		// forward event to original listener
		if (touchListener != null)
			return touchListener.onTouch(this, event);
		// Without a forwarded listener the event is reported as not consumed.
		return false;
	}

	@Override
	public void onClick(View src) {

		if (src.getId() == R.id.vcv_img_play) {
			if (isPlaying())
				pause();
			else
				start();
		} else {

			// While playing, playback pauses around fullscreen() and restarts in a runnable posted
			// to this thread's looper, after the current event finishes.
			if (isPlaying()) {

				pause();
				fullscreen();
				new Handler().post(new Runnable() {
					public void run() {

						start();

					}
				});

			} else {

				fullscreen();
			}
		}
	}

	@SuppressLint("DefaultLocale") 
	public static String humanReadableByteCount(long bytes, boolean si) {

		// Picks the power of the unit that fits: 1,536 bytes with si false gives exp 1, prefix
		// "Ki", "1.5 KiB"; with si true 1,500 gives "1.5 kB". Values below one unit print as plain
		// bytes.
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	// Seekbar
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	/**
	 * Polling pauses during a drag so the timer does not move the thumb under the user's finger.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// stop thread that update time
		stopCounter();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Progress is in milliseconds, because tryToPrepare set the seek bar's max to the
		// duration.
		int progress = seekBar.getProgress();
		// do seeking
		seekTo(progress);
		// polling stopped when the drag began; resume it if the video plays on
		if (isPlaying())
			startCounter();
	}
}
