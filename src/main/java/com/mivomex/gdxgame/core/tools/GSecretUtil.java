/*
 * Keeps the redeemed flags for each gift in a static array and serialises them into a record
 * stream; checkNum decides which gift an entered code grants. setGiftGet saves at once through
 * GRecord, so a redeemed flag survives a restart. readGiftGet must consume exactly as many
 * booleans as writeGiftGet wrote.
 */
package com.mivomex.gdxgame.core.tools;

import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Activation-code check and the redeemed-gift flags. The flags are stored at the start of record 0
 * (MyGameData's write and read call writeGiftGet and readGiftGet first), one boolean per gift index.
 */
public class GSecretUtil {
	/** One flag per gift index of JiHuoMa (0 to 23). */
	private static boolean[] giftGet = new boolean[24];

	/**
	 * Returns the gift index of a valid code, or -1 for an invalid one. No activation codes are
	 * issued in this build, so every entered text is refused.
	 */
	public static int checkNum(String text) {
		return -1;
	}

	public static boolean isGiftGet(int i) {
		// i must be from 0 to 23; any other value throws ArrayIndexOutOfBoundsException.
		return giftGet[i];
	}

	/** Marks gift i as redeemed and saves record 0, where the flags live. */
	public static void setGiftGet(int i) {
		giftGet[i] = true;
		// This rewrites the whole of record 0 through MyData.gameData, not only the flags.
		GRecord.writeRecord(0, MyData.gameData);
	}

	public static void writeGiftGet(DataOutputStream dos) throws IOException {
		// Writes exactly 24 bytes, one per boolean, so the fields written after them start at byte
		// 24.
		for (int i = 0; i < giftGet.length; i++) {
			dos.writeBoolean(giftGet[i]);
		}
	}

	public static void readGiftGet(DataInputStream dis) throws IOException {
		for (int i = 0; i < giftGet.length; i++) {
			// A record shorter than this makes readBoolean throw EOFException, which leaves the
			// flags read so far set and the rest unchanged.
			giftGet[i] = dis.readBoolean();
		}
	}
}
