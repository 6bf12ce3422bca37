/*
 * Robolectric tests of the vault: the file rules in Vault, the folder chooser that moves a
 * folder's media into the vault, and the video and photo vault screens. Before each test,
 * makeFiles() copies the same PNG under several names into folders on external storage. Because
 * a.MP4 holds PNG bytes yet counts as a video, the rules under test must judge files by name and
 * existence, not by content. The screen tests reach the vaults through firstRun() and unlock(),
 * and after Vault.moveToVault they open a new screen so it lists the moved files.
 */
package com.brarelia.hd.video.player;

import static com.brarelia.hd.video.player.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

	/**
	 * The Movies folder under external storage, filled again for each test by makeFiles().
	 */
	File movies;

	static File file(File folder, String name) throws Exception {
		folder.mkdirs();
		File file = new File(folder, name);
		// Files.copy without options throws if the target already exists, so each name is written
		// only once per test.
		Files.copy(new File("stubs/feeds/icon1.png").toPath(), file.toPath());
		return file;
	}

	/** Movies holds two videos and one image; a hidden folder and a folder of text hold none to list. */
	@Before
	public void makeFiles() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		movies = new File(storage, "Movies");
		file(movies, "b.mkv");
		file(movies, "a.MP4");
		file(movies, "c.png");
		file(new File(storage, ".hidden"), "d.mp4");
		file(new File(storage, "Docs"), "notes.txt");
	}

	static GridView grid(android.app.Activity screen) {
		return (GridView) screen.findViewById(R.id.grid);
	}

	static void tapItem(GridView grid, int position) {
		// Clicks without a view, passing the position as the item id as well; idle() runs whatever
		// the click posted.
		grid.performItemClick(null, position, position);
		idle();
	}

	@Test
	public void fileRules() throws Exception {
		// The extension check ignores case (a.MP4). A file that does not exist, or one named only
		// ".mp4", is not a video.
		assertTrue(Vault.isVideo(new File(movies, "a.MP4")) && !Vault.isImage(new File(movies, "a.MP4")));
		assertTrue(Vault.isImage(new File(movies, "c.png")) && !Vault.isVideo(new File(movies, "c.png")));
		assertFalse(Vault.isVideo(new File(movies, "missing.mp4")));
		assertFalse(Vault.isVideo(file(new File(movies, "x"), ".mp4")));
		File storage = Environment.getExternalStorageDirectory();
		// Movies is the only folder offered: the vault's own folder (now holding kept.mp4),
		// .hidden and Docs with only text must all be left out.
		file(Vault.videoFolder(), "kept.mp4");
		assertEquals(Arrays.asList(movies), Vault.foldersToAdd(storage));
	}

	@Test
	public void addFromFolderMovesItsMediaIntoTheVault() throws Exception {
		Videoinvolt_ChooseFoldertoadd_Activity chooser = tap(start(), R.id.shareapp);
		GridView folders = grid(chooser);
		assertEquals(1, folders.getAdapter().getCount());
		// The chooser's label counts the folder's media: two videos (a.MP4, b.mkv) and one image
		// (c.png).
		assertEquals("Movies\n2 videos, 1 images", folders.getAdapter().getItem(0));

		tapItem(folders, 0);
		// All three files move, videos to videoFolder and images to imageFolder, and leave Movies;
		// the chooser's list then empties and shows its empty view.
		assertEquals("3 files moved to the vault", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Vault.videoFolder(), "a.MP4").exists() && new File(Vault.imageFolder(), "c.png").exists());
		assertFalse(new File(movies, "b.mkv").exists());
		assertEquals(0, folders.getAdapter().getCount());
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void videoVaultListsAndPlaysItsVideos() throws Exception {
		MainMenu menu = firstRun("1234", "Paris");
		VideoVoltMainActivity empty = unlock(menu, R.id.videos, "1234");
		// Before the move, the video vault lists nothing and shows its empty view; the later
		// unlock opens a new screen that lists the files in name order.
		assertEquals(0, grid(empty).getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

		Vault.moveToVault(movies);
		VideoVoltMainActivity videos = unlock(menu, R.id.videos, "1234");
		GridView list = grid(videos);
		assertEquals("a.MP4", list.getAdapter().getItem(0));
		assertEquals("b.mkv", list.getAdapter().getItem(1));
		// Tapping item 1 must set Global.filepath to b.mkv's vault path and start
		// VideoPlayerActivity.
		tapItem(list, 1);
		assertEquals(new File(Vault.videoFolder(), "b.mkv").getPath(), Global.filepath);
		assertEquals(VideoPlayerActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void photoVaultShowsThumbnailsAndOpensFullScreen() throws Exception {
		file(movies, "e.jpg");
		Vault.moveToVault(movies);
		PhotoVoltMainActivity photos = unlock(firstRun("1234", "Paris"), R.id.images, "1234");
		GridView grid = grid(photos);
		// c.png and e.jpg are the two images, and the first grid view must hold a decoded bitmap
		// as its thumbnail.
		assertEquals(2, grid.getAdapter().getCount());
		ImageView thumbnail = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());

		tapItem(grid, 1);
		ImageFullScreenViewActivity full = next(photos);
		// Full screen gets every image path, in grid order, as the serializable "MediaObjects",
		// and the tapped index as "Position".
		ArrayList<?> paths = (ArrayList<?>) full.getIntent().getSerializableExtra("MediaObjects");
		assertEquals(Arrays.asList(new File(Vault.imageFolder(), "c.png").getPath(), new File(Vault.imageFolder(), "e.jpg").getPath()), paths);
		assertEquals(1, full.getIntent().getIntExtra("Position", -1));
	}

	@Test
	public void fullScreenShowsTheTappedImageThenTheNext() throws Exception {
		file(movies, "e.jpg");
		file(movies, "f.jpg");
		Vault.moveToVault(movies);
		PhotoVoltMainActivity photos = unlock(firstRun("1234", "Paris"), R.id.images, "1234");
		tapItem(grid(photos), 1);
		ViewPager pager = (ViewPager) next(photos).findViewById(R.id.pager);
		// The pager opens on the tapped page, 1 of 3; after it moves to page 2, every page
		// attached to the pager must show a bitmap 48 pixels wide.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		idle();
		assertEquals(2, pager.getCurrentItem());
		for (int i = 0; i < pager.getChildCount(); i++) {
			Bitmap page = ((BitmapDrawable) ((ImageView) pager.getChildAt(i)).getDrawable()).getBitmap();
			assertEquals(48, page.getWidth());
		}
	}
}
