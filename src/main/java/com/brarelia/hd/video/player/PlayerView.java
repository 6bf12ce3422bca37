/*
 * Wraps one MediaPlayer and a centred SurfaceView, and mirrors the player's lifecycle in
 * currentState as each call or callback happens. setVideoPath starts an asynchronous prepare.
 * onPrepared then records the video's width, height and duration in Global, sizes the surface and
 * starts playback. surfaceCreated attaches the display once the surface exists, and detaching the
 * view releases the player. Each instance's init overwrites the static context field.
 */
package com.brarelia.hd.video.player;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Base of PlayerLayout: a MediaPlayer showing its picture in a SurfaceView, with the player's
 * state kept beside it.
 */
public class PlayerView extends RelativeLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public enum State {
		IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, PLAYBACKCOMPLETED, ERROR, END
	}

	protected static Context context;
	protected MediaPlayer mediaPlayer;
	protected SurfaceView surfaceView;
	/**
	 * Set only by this class's own calls and callbacks, never read back from the player. isPlaying
	 * relies on it.
	 */
	private State currentState;

	public PlayerView(Context context) {
		super(context);
		init();
	}

	public PlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		context = getContext();
		surfaceView = new SurfaceView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(surfaceView, params);
		surfaceView.getHolder().addCallback(this);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		currentState = State.IDLE;
	}

	public State getCurrentState() {
		return currentState;
	}

	/** Gives the player the file and prepares it; onPrepared follows. */
	public void setVideoPath(String path) {
		// State becomes INITIALIZED after setDataSource and PREPARING once prepareAsync is
		// accepted. An exception from either call leaves ERROR, and no onPrepared follows.
		try {
			mediaPlayer.setDataSource(path);
			currentState = State.INITIALIZED;
			mediaPlayer.prepareAsync();
			currentState = State.PREPARING;
		} catch (Exception e) {
			e.printStackTrace();
			currentState = State.ERROR;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		currentState = State.PREPARED;
		// resize reads these Global values, so they must be set before tryToPrepare runs.
		Global.videowidth = mp.getVideoWidth();
		Global.videoheight = mp.getVideoHeight();
		Global.videoduration = mp.getDuration();
		tryToPrepare();
	}

	/** Once the player is prepared, sizes the picture and starts playing. */
	protected void tryToPrepare() {
		if (currentState == State.PREPARED) {
			resize();
			start();
		}
	}

	public void start() throws IllegalStateException {
		mediaPlayer.start();
		currentState = State.STARTED;
	}

	public void pause() throws IllegalStateException {
		mediaPlayer.pause();
		currentState = State.PAUSED;
	}

	public void stop() throws IllegalStateException {
		mediaPlayer.stop();
		currentState = State.STOPPED;
	}

	public void reset() {
		mediaPlayer.reset();
		currentState = State.IDLE;
	}

	public void seekTo(int msec) {
		mediaPlayer.seekTo(msec);
	}

	/**
	 * Because it is judged from currentState alone, this is false after completion or an error
	 * even though pause was never called.
	 */
	public boolean isPlaying() {
		return currentState == State.STARTED;
	}

	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		currentState = State.PLAYBACKCOMPLETED;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		currentState = State.ERROR;
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After release the player can't be used again; further playback needs a new view.
		mediaPlayer.release();
		currentState = State.END;
	}

	/**
	 * Sizes the picture: with Global.video_zoom 0 it fits this view keeping the video's aspect
	 * ratio, otherwise it is that percent of the video's own size.
	 */
	public void resize() {
		int width, height;
		// With zoom 0, a 1280x720 video in a 1080x1920 view gets scale min(0.84375, 2.667) =
		// 0.84375, giving 1080x608. A zoom of 150 gives 1920x1080 whatever the view's size, with
		// integer division dropping any fraction.
		if (Global.video_zoom == 0) {
			float scale = Math.min((float) getWidth() / Global.videowidth, (float) getHeight() / Global.videoheight);
			width = Math.round(Global.videowidth * scale);
			height = Math.round(Global.videoheight * scale);
		} else {
			width = Global.videowidth * Global.video_zoom / 100;
			height = Global.videoheight * Global.video_zoom / 100;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		surfaceView.setLayoutParams(params);
	}

	/** Turns the activity window's full-screen flag on or off. */
	public void fullscreen() {
		// The view's context must be an Activity. The flag is read from the window each time, so
		// every call flips it.
		Window window = ((Activity) getContext()).getWindow();
		if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The display is attached here rather than in init because the holder's surface exists
		// only once this callback fires.
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
