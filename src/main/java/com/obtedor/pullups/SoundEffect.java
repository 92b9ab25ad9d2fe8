package com.obtedor.pullups;

import android.content.Context;
import android.media.MediaPlayer;

//Plays a short sound once

public class SoundEffect {

	/**
	 * Plays the raw resource once and releases the player when it completes; nothing is played
	 * where MediaPlayer can't create a player for it.
	 */
	public static void play(Context context, int resid) {
		MediaPlayer mp = MediaPlayer.create(context, resid);
		if (mp == null) {
			return;
		}
		// The player is released only from its completion callback, so the caller needn't keep or
		// free it.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}
}
