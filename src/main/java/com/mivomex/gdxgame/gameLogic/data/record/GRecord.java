/*
 * Saves and loads records through stream callbacks that the caller supplies. writeRecord gathers
 * the writer's bytes in memory and stores them only if the writer finishes. readRecord decodes the
 * stored text and hands the reader a stream over it. Reader and writer must agree on field order,
 * because nothing marks where one field ends and the next begins.
 */
package com.mivomex.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Numbered save records (0 to 4). Each record is the bytes its writer produces, kept Base64-encoded
 * under the key "record"+id in the game's libGDX Preferences, so it survives a restart on desktop
 * and Android. A record never written is not read, so the reader keeps its constructor defaults.
 */
public class GRecord {
	/**
	 * Every record shares this one preferences file, each under its own key.
	 */
	private static final String PREFS_NAME = "com.mivomex.gdxgame.record";

	public interface RecordReader {
		void read(DataInputStream dis) throws IOException;
	}

	public interface RecordWriter {
		void write(DataOutputStream dos) throws IOException;
	}

	public static void readRecord(int id, RecordReader reader) {
		// A missing key gives null, which is how a never-written record is recognised.
		String data = Gdx.app.getPreferences(PREFS_NAME).getString("record" + id, null);
		if (data == null)
			return;
		try {
			// Base64Coder.decode throws IllegalArgumentException on malformed text, and this catch
			// does not handle it.
			reader.read(new DataInputStream(new ByteArrayInputStream(Base64Coder.decode(data))));
		} catch (IOException e) {
			// A short or damaged record leaves the fields read so far loaded and the rest unchanged.
			Gdx.app.error("GRecord", "record " + id + " could not be read", e);
		}
	}

	public static void writeRecord(int id, RecordWriter writer) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// Writing into a byte array means a writer that fails partway never leaves a partial
			// record stored.
			writer.write(new DataOutputStream(bytes));
		} catch (IOException e) {
			// The stored record stays as it was.
			Gdx.app.error("GRecord", "record " + id + " could not be written", e);
			return;
		}
		Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
		prefs.putString("record" + id, new String(Base64Coder.encode(bytes.toByteArray())));
		// flush is what writes the change to storage; before it, the new value is held only in
		// memory.
		prefs.flush();
	}
}
