package com.mivomex.gdxgame.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.PayInterface;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.sg.brironor.miad.platform.TalkData;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the phone: the desktop start of the game. It opens a 1280x720 window, hands GMain a
 * stand-in for the phone's platform layer and channel SDK, and starts the game.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		GMain.payInter = new DesktopPay();
		GMain.tkInterface = new TalkData();
		new Lwjgl3Application(new GMain(), configuration());
	}

	/** The phone's screen: 1280x720 at the phone's 60 frames a second, as the game moves by frames. */
	public static Lwjgl3ApplicationConfiguration configuration() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("gdxgame");
		config.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		config.setForegroundFPS(60);
		return config;
	}

	/**
	 * Stand-in for the phone's platform layer and its channel SDK, which cannot be had here.
	 * Purchases answer unpaid unless a test's own call sets {@link #paid}; each ad reports itself
	 * shown, so reward paths run; config answers come from the SDK stand-in's settings file.
	 */
	public static class DesktopPay implements PayInterface {
		public static boolean paid;
		public static final Properties config = new Properties();
		public static final Map<String, String> lostOrders = new HashMap<String, String>();

		public DesktopPay() {
			try (InputStream in = DesktopPay.class.getResourceAsStream("/sgunity.properties")) {
				config.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		private static int number(String key, int absent) {
			String value = config.getProperty(key);
			return value == null ? absent : Integer.parseInt(value);
		}

		@Override
		public void call(String phone) {
			Gdx.app.log("DesktopPay", "dial " + phone);
		}

		@Override
		public int getValue() {
			return number("value", 0);
		}

		@Override
		public void send(final int id) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (paid) {
						GMessage.sendSuccess(id);
					} else {
						GMessage.sendFail(id);
					}
				}
			});
		}

		@Override
		public void loadData() {
			GameSpecial.startgame = "0".equals(config.getProperty("startgame", "0"));
			GameSpecial.inGame = "1".equals(config.getProperty("inGame"));
			GameSpecial.bestirAd = "1".equals(config.getProperty("bestirAd"));
			GameSpecial.priceBlur = number("blur", 0);
			if (config.getProperty("kbz1") != null) {
				GameSpecial.kbz1 = "1".equals(config.getProperty("kbz1"));
			}
			GameSpecial.ishaveZP = "1".equals(config.getProperty("dial"));
			GameSpecial.videoRate = Float.parseFloat(config.getProperty("videoRate", "20"));
		}

		@Override
		public void pause() {
		}

		@Override
		public boolean isAD() {
			return !"none".equals(config.getProperty("adName")) && number("ad360", 0) == 1;
		}

		@Override
		public int getAB() {
			return GameSpecial.isParent ? 0 : number("ab", 4);
		}

		@Override
		public void login() {
		}

		@Override
		public void delete(String key) {
			lostOrders.remove(key);
		}

		@Override
		public void exit() {
			Gdx.app.exit();
		}

		@Override
		public void showViodelAd(ShowAdCallBack callBack, int id) {
			if (callBack != null) callBack.success();
		}

		@Override
		public Map<String, String> getSharedPreferences() {
			return lostOrders;
		}

		@Override
		public boolean isItenet() {
			try {
				for (NetworkInterface net : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					if (net.isUp() && !net.isLoopback()) {
						return true;
					}
				}
			} catch (SocketException e) {
				Gdx.app.error("DesktopPay", "network check", e);
			}
			return false;
		}

		@Override
		public void moreGame() {
		}

		@Override
		public void openYinsi() {
			Gdx.app.log("DesktopPay", "privacy page");
		}

		@Override
		public void setGDT(int i) {
		}

		@Override
		public boolean isPopAd() {
			return isAD() && getValue() == 2;
		}

		@Override
		public void showBanner(int type) {
		}

		@Override
		public void showInterstitialAd(ShowAdCallBack callBack) {
			if (callBack != null) callBack.success();
		}

		@Override
		public void clearBanner() {
		}

		@Override
		public void testShowInter(ShowAdCallBack callBack, byte msgNumber) {
			if (callBack != null) callBack.success();
		}

		@Override
		public void chcekinfo() {
		}
	}
}
