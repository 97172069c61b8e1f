/*
 * Stops and releases one shared static MediaPlayer; later calls do nothing.
 */
package com.velnetix;

import android.media.MediaPlayer;

public class SoundPlayer {

	private static MediaPlayer player;

	public static void stop() {
		
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
