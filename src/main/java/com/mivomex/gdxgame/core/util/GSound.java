/*
 * Caches each Sound under its file name in a static map the first time it is asked for, and keeps
 * one Music object along with its name. Effects played by index or in a loop check the sound
 * setting first, while the stop methods act whatever the setting. initMusic must run before
 * playMusic or pauseMusic, because both use the current track directly.
 */
package com.mivomex.gdxgame.core.util;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;

/**
 * Sound effects and the background music, all files under "sound/". Effects are played by
 * PAK_ASSETS.SOUND_NAME index, only while the sound setting of MyData.gameData is on, and loaded
 * on first use unless initSound loaded them before. One music track at a time; its callers pause
 * it when the music setting is off.
 */
public class GSound {
	private static final String PATH = "sound/";
	/**
	 * Sounds are never disposed here, so each loaded effect stays in memory for the rest of the
	 * run.
	 */
	private static final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private static Music music;
	private static String musicName;

	private static Sound getSound(String name) {
		Sound sound = sounds.get(name);
		if (sound == null) {
			// Loading runs on the calling thread; initSound lets a caller pay that cost before the
			// first play.
			sound = Gdx.audio.newSound(Gdx.files.internal(PATH + name));
			sounds.put(name, sound);
		}
		return sound;
	}

	/** Loads an effect ahead of its first use. */
	public static void initSound(String name) {
		getSound(name);
	}

	public static void playSound(int index) {
		if (MyData.gameData.isSound()) {
			// Each play() starts a new instance, so rapid calls overlap.
			getSound(PAK_ASSETS.SOUND_NAME[index]).play();
		}
	}

	/** Plays an effect in a loop; returns its id for stopSound(name, id), -1 when sound is off. */
	public static long playLoopSound(String name) {
		// Unlike playSound, this takes a file name rather than an index.
		return MyData.gameData.isSound() ? getSound(name).loop() : -1;
	}

	/** Stops every effect. */
	public static void stopSound() {
		for (Sound sound : sounds.values()) {
			sound.stop();
		}
	}

	/** Stops every instance of one effect. */
	public static void stopSound(String name) {
		// Stopping an effect that was never played still loads it first, through getSound.
		getSound(name).stop();
	}

	/** Stops one playing instance of an effect. */
	public static void stopSound(String name, long id) {
		getSound(name).stop(id);
	}

	/** Makes the named track the music; the same track again keeps playing where it is. */
	public static void initMusic(String name) {
		// Returning early on the same name means calling this every time a screen shows does not
		// restart the track.
		if (name.equals(musicName)) {
			return;
		}
		if (music != null) {
			// The old track is disposed before the new one is made, which releases its stream.
			music.dispose();
		}
		music = Gdx.audio.newMusic(Gdx.files.internal(PATH + name));
		musicName = name;
	}

	public static void playMusic(boolean loop) {
		// Throws NullPointerException if initMusic has not run yet.
		music.setLooping(loop);
		music.play();
	}

	public static void pauseMusic() {
		music.pause();
	}
}
