/*
 * Runs when the video finishes: it calls GameConfig.initAds with the video activity, then closes
 * that activity so the previous screen shows again.
 */
package com.renvomex.pollitopioesp;

import android.media.MediaPlayer;

import com.renvomex.game.GameConfig;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoActivity videoActivity;
	
	VideoCompletionListener(VideoActivity videoActivity) {
		this.videoActivity = videoActivity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		GameConfig.initAds(videoActivity.activity);
		videoActivity.finish();
	}

}
