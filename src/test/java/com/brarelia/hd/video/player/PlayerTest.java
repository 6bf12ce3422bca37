/*
 * Robolectric tests of the video player, reached through the whole app. open() writes a 1536-byte
 * file into Movies, runs the first run, moves the file into the vault, and registers media info so
 * the shadow media player reports the given duration and prepares after 100 ms. It then opens the
 * first grid item and returns the player's PlayerLayout. The clock moves only when advance() idles
 * the main looper for a span, so elapsed labels, seek-bar progress and positions all follow those
 * spans. menu() opens the player's quick-action popup and taps one row, named by the constants
 * below.
 */
package com.brarelia.hd.video.player;

import static com.brarelia.hd.video.player.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * Rows of the player's quick-action menu, numbered from 1 in the order they appear; menu()
	 * subtracts one to get the child index.
	 */
	static final int VOLUME = 1, BRIGHTNESS = 2, LOCK = 3, AUDIO_TRACK = 4, ZOOM = 5, PROPERTIES = 6;

	/** Puts a 640x360 video of that length (ms) in the vault and opens it from the app's start; it prepares in 100 ms. */
	static PlayerLayout open(int duration) throws Exception {
		File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
		movies.mkdirs();
		// 1536 zero bytes, which the properties dialog must show as 1.5 KiB (1536 / 1024).
		Files.write(new File(movies, "clip.mp4").toPath(), new byte[1536]);
		MainMenu menu = firstRun("1234", "Paris");
		Vault.moveToVault(movies);
		String path = new File(Vault.videoFolder(), "clip.mp4").getPath();
		// The data-source key must be the vault path the player opens, so it is registered after
		// the move; MediaInfo gives the duration in ms and a 100 ms preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 100));

		VideoVoltMainActivity videos = unlock(menu, R.id.videos, "1234");
		VaultTest.tapItem(VaultTest.grid(videos), 0);
		PlayerLayout player = ((VideoPlayerActivity) next(videos)).player;
		// Sets the shadow player's video size to 640x360 by reflection; the zoom and properties
		// tests compute their expected numbers from it.
		ReflectionHelpers.setField(shadowOf(player.mediaPlayer), "videoWidth", 640);
		ReflectionHelpers.setField(shadowOf(player.mediaPlayer), "videoHeight", 360);
		return player;
	}

	static PlayerLayout play(int duration) throws Exception {
		PlayerLayout player = open(duration);
		// Waits out the 100 ms preparation, so the player has started when play() returns.
		advance(100);
		return player;
	}

	static void advance(int ms) {
		// Runs main-looper tasks that fall due within the span while advancing the shadow clock,
		// so timed progress updates happen as they would in real playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tapPicture(PlayerLayout player) {
		// A single ACTION_DOWN at (10, 10) with no UP; the tests treat it as one tap on the
		// picture.
		player.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	/** Opens the player's menu and taps the item of that id. */
	static AlertDialog menu(PlayerLayout player, int id) {
		player.imgfullscreen.performClick();
		assertTrue(player.mQuickAction_Player.isShowing());
		((LinearLayout) player.mQuickAction_Player.getContentView()).getChildAt(id - 1).performClick();
		assertFalse(player.mQuickAction_Player.isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static int background(View view) {
		// The drawable resource the background was inflated from, which tells the play icon from
		// the pause icon.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void playsAndPauses() throws Exception {
		PlayerLayout player = play(125000);
		assertEquals(PlayerView.State.STARTED, player.getCurrentState());
		// 125000 ms is 2 min 5 s, shown as 02:05; elapsed time starts at 00:00 once playing.
		assertEquals("02:05", player.textTotal.getText().toString());
		assertEquals("00:00", player.textElapsed.getText().toString());
		assertEquals(R.drawable.fvl_selector_pause, background(PlayerLayout.imgplay));
		advance(3000);
		assertEquals("00:03", player.textElapsed.getText().toString());
		// Progress is in ms; the 200 ms tolerance allows for update ticks that do not fall exactly
		// on 3000.
		assertEquals(3000, player.seekBar.getProgress(), 200);

		PlayerLayout.imgplay.performClick();
		assertEquals(PlayerView.State.PAUSED, player.getCurrentState());
		assertEquals(R.drawable.fvl_selector_play, background(PlayerLayout.imgplay));
		// While paused, two more seconds pass but elapsed time stays 00:03.
		advance(2000);
		assertEquals("00:03", player.textElapsed.getText().toString());
		PlayerLayout.imgplay.performClick();
		assertTrue(player.isPlaying());
	}

	@Test
	public void timeShowsHoursWhenLong() throws Exception {
		// 3725400 ms is 1 h 2 min 5.4 s, shown as 1:02:05 with the fraction dropped; elapsed is
		// 00:00:00 before the first tick but the test expects 00:04 in minutes and seconds after
		// 3.7 s.
		PlayerLayout player = play(3725400);
		assertEquals("1:02:05", player.textTotal.getText().toString());
		assertEquals("00:00:00", player.textElapsed.getText().toString());
		advance(3700);
		assertEquals("00:04", player.textElapsed.getText().toString());
	}

	@Test
	public void seekMovesPlaybackAndCountingGoesOn() throws Exception {
		PlayerLayout player = play(125000);
		// Calls the listener by hand around setProgress to act as a drag: start, move to 60000 ms,
		// stop. The stop seeks, and 2 s more of playback gives about 62000 ms and 01:02.
		SeekBar.OnSeekBarChangeListener drag = shadowOf(player.seekBar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(player.seekBar);
		player.seekBar.setProgress(60000);
		drag.onStopTrackingTouch(player.seekBar);
		advance(2000);
		assertEquals(62000, player.getCurrentPosition(), 200);
		assertEquals("01:02", player.textElapsed.getText().toString());
		assertEquals(62000, player.seekBar.getProgress(), 200);
	}

	@Test
	public void tapShowsAndHidesControls() throws Exception {
		PlayerLayout player = play(125000);
		// The first tap hides the controls shown at start; the second shows them again.
		tapPicture(player);
		assertEquals(View.INVISIBLE, player.videoControlsView.getVisibility());
		tapPicture(player);
		assertEquals(View.VISIBLE, player.videoControlsView.getVisibility());
	}

	@Test
	public void lockHidesControlsUntilUnlocked() throws Exception {
		PlayerLayout player = play(125000);
		// After LOCK, a tap shows only the lock overlay, and its lock icon brings back the normal
		// controls.
		menu(player, LOCK);
		tapPicture(player);
		assertEquals(View.INVISIBLE, player.videoControlsView.getVisibility());
		assertEquals(View.VISIBLE, player.videoControlsView_Lock.getVisibility());

		player.videoControlsView_Lock.findViewById(R.id.vcv_img_Lock).performClick();
		assertEquals(View.VISIBLE, player.videoControlsView.getVisibility());
		assertEquals(View.INVISIBLE, player.videoControlsView_Lock.getVisibility());
	}

	@Test
	public void lockSurvivesPrepare() throws Exception {
		PlayerLayout player = open(125000);
		// Global.Lock is set while the player is still preparing; after the 100 ms preparation the
		// lock overlay must be shown in place of the controls.
		Global.Lock = true;
		advance(100);
		assertEquals(PlayerView.State.STARTED, player.getCurrentState());
		assertEquals(View.INVISIBLE, player.videoControlsView.getVisibility());
		assertEquals(View.VISIBLE, player.videoControlsView_Lock.getVisibility());
	}

	@Test
	public void volumeSetsMusicStream() throws Exception {
		PlayerLayout player = play(125000);
		AlertDialog dialog = menu(player, VOLUME);
		((SeekBar) dialog.findViewById(R.id.seekBar_volume)).setProgress(3);
		AudioManager audio = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void brightnessShowsAndWritesSystemSetting() throws Exception {
		PlayerLayout player = play(125000);
		SeekBar bar = (SeekBar) menu(player, BRIGHTNESS).findViewById(R.id.seekBar_brightness);
		// With no brightness setting written, the bar opens at 0; once 100 is written, a reopened
		// dialog shows 100, and the new value 200 is written only when tracking stops.
		assertEquals(0, bar.getProgress());

		Settings.System.putInt(player.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		bar = (SeekBar) menu(player, BRIGHTNESS).findViewById(R.id.seekBar_brightness);
		assertEquals(100, bar.getProgress());
		bar.setProgress(200);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(200, Settings.System.getInt(player.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void audioTrackMutesAndStaysChecked() throws Exception {
		PlayerLayout player = play(125000);
		AudioManager audio = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
		// In the audio-track list, item 1 mutes STREAM_MUSIC and item 0 unmutes it; the reopened
		// dialog marks the current choice.
		shadowOf(menu(player, AUDIO_TRACK)).clickOnItem(1);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		AlertDialog tracks = menu(player, AUDIO_TRACK);
		assertEquals(1, tracks.getListView().getCheckedItemPosition());
		shadowOf(tracks).clickOnItem(0);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void zoomResizesPicture() throws Exception {
		PlayerLayout player = play(125000);
		RelativeLayout.LayoutParams size = (RelativeLayout.LayoutParams) player.surfaceView.getLayoutParams();
		// At zoom 0 the picture fits the view at 640:360, scaled by the smaller ratio; a 1280x600
		// view, for example, gives min(2, 1.667), so the picture is 1067x600.
		float fit = Math.min(player.getWidth() / 640f, player.getHeight() / 360f);
		assertEquals(Math.round(640 * fit), size.width);
		assertEquals(Math.round(360 * fit), size.height);

		// Zoom item 2 sets Global.video_zoom to 50 and halves the video size to 320x180; item 0
		// then gives the video's own width of 640.
		shadowOf(menu(player, ZOOM)).clickOnItem(2);
		assertEquals(50, Global.video_zoom);
		size = (RelativeLayout.LayoutParams) player.surfaceView.getLayoutParams();
		assertEquals(320, size.width);
		assertEquals(180, size.height);
		AlertDialog zoom = menu(player, ZOOM);
		assertEquals(2, zoom.getListView().getCheckedItemPosition());
		shadowOf(zoom).clickOnItem(0);
		assertEquals(640, player.surfaceView.getLayoutParams().width);
	}

	@Test
	public void propertiesShowFileAndMedia() throws Exception {
		PlayerLayout player = play(125000);
		// words() gathers the text of every visible view in the dialog, one line each, and each
		// assertion prints that text when it fails; 125000 ms must appear as 2 min, 5 sec.
		String words = words(menu(player, PROPERTIES).getWindow().getDecorView());
		assertTrue(words, words.contains("clip.mp4") && words.contains(Vault.videoFolder().getPath()));
		assertTrue(words, words.contains("1.5 KiB"));
		assertTrue(words, words.contains("640*360") && words.contains("2 min, 5 sec"));
	}
}
