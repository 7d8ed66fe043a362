package com.leyou.channel.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivomex.gdxgame.core.assets.PAK_ASSETS;

import java.io.IOException;
import java.util.Scanner;

/**
 * Stand-in for the channel SDK's privacy page (the channel SDK cannot be had): a plain activity
 * showing the project's own privacy texts, assets yhxy/ named in PAK_ASSETS.YHXY_NAME, one
 * after another.
 */
public class YhxyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder();
		for (String name : PAK_ASSETS.YHXY_NAME) {
			try (Scanner in = new Scanner(getAssets().open(PAK_ASSETS.YHXY_PATH + name), "UTF-8")) {
				text.append(in.useDelimiter("\\A").next()).append("\n\n");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		view.setPadding(40, 40, 40, 40);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(view);
		setContentView(scroll);
	}
}
