/*
 * Makes libGDX's OpenGL ES 2.0 check pass under Robolectric, so DSiisoia can build its game view
 * in tests.
 */
package com.sg.brironor.miad.platform;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no GPU: stands in for the device's answer to libGDX's OpenGL ES 2.0 probe.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
