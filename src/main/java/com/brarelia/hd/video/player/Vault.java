package com.brarelia.hd.video.player;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The vault's file rules: its two hidden folders on external storage (hidden, so the gallery does
 * not list them, and on the same storage, so File.renameTo moves a file in), and which files are
 * videos or images, told by extension.
 */
public class Vault {

	static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "avi", "flv", "wmv", "mov", "webm", "m4v", "mpg");
	static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

	public static File videoFolder() {
		return new File(Environment.getExternalStorageDirectory(), ".videovault");
	}

	public static File imageFolder() {
		return new File(Environment.getExternalStorageDirectory(), ".photovault");
	}

	static boolean hasExtension(File file, List<String> extensions) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return file.isFile() && dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.US));
	}

	public static boolean isVideo(File file) {
		return hasExtension(file, VIDEO_EXTENSIONS);
	}

	public static boolean isImage(File file) {
		return hasExtension(file, IMAGE_EXTENSIONS);
	}

	/** The videos (or images) directly in the folder, sorted by name. */
	public static List<File> media(File folder, boolean videos) {
		List<File> found = new ArrayList<File>();
		File[] files = folder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files)
				if (videos ? isVideo(file) : isImage(file))
					found.add(file);
		}
		return found;
	}

	/** The folders under the root, hidden ones (the vault among them) left out, that hold videos or images. */
	public static List<File> foldersToAdd(File root) {
		List<File> folders = new ArrayList<File>();
		File[] files = root.listFiles();
		if (files == null)
			return folders;
		Arrays.sort(files);
		for (File file : files)
			if (isVideo(file) || isImage(file)) {
				folders.add(root);
				break;
			}
		for (File file : files)
			if (file.isDirectory() && !file.getName().startsWith("."))
				folders.addAll(foldersToAdd(file));
		return folders;
	}

	/** Moves the folder's videos and images into the vault; returns how many moved. */
	public static int moveToVault(File folder) {
		int moved = 0;
		for (boolean videos : new boolean[] { true, false }) {
			File vault = videos ? videoFolder() : imageFolder();
			vault.mkdirs();
			for (File file : media(folder, videos))
				if (file.renameTo(new File(vault, file.getName())))
					moved++;
		}
		return moved;
	}
}
