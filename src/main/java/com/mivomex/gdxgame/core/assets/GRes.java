/*
 * Prefixes names with the PAK_ASSETS folders and reads internal text files, returning null for a
 * missing file instead of letting readString throw.
 */
package com.mivomex.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Paths of the data files (data/, spine/) and reading of a text file from the internal assets.
 */
public class GRes {

	public static String getDataPath(String name) {
		return PAK_ASSETS.DATA_PATH + name;
	}

	public static String getSpinePath(String name) {
		return PAK_ASSETS.SPINE_PATH + name;
	}

	/**
	 * The UTF-8 text of an internal file, or null when there is no such file.
	 */
	public static String readTextFile(String path) {
		FileHandle file = Gdx.files.internal(path);
		// Decoded as UTF-8 whatever the platform's default charset is.
		return file.exists() ? file.readString("UTF-8") : null;
	}
}
