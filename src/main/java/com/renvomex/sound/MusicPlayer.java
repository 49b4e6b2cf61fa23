/*
 * Wraps one MediaPlayer for background music. play releases any current player, then creates and
 * starts a new one for the given resource, doing nothing when music is off. resourceId holds a
 * default track for playCurrent, with -1 meaning none.
 */
package com.renvomex.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.renvomex.game.GameConfig;

public class MusicPlayer {
	public int resourceId = -1;
	public MediaPlayer player = null;
	Context context = null;

	public MusicPlayer(Context context, int id) {
		this.context = context;
		resourceId = id;
	}
	/**
	 * Can be called any number of times; player is null afterwards, so the next play builds a new
	 * one.
	 */
	public void release()
	{
		if(player!=null)
		{
			player.stop();
			player.release();
			player = null;
		}
	}
	

	public void play(int id, boolean loop) {
		if (GameConfig.musicEnabled==false)
			return;
		this.release();
		player = MediaPlayer.create(context, id);
		try {
			player.setLooping(loop);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		player.start();
	}
	public void playCurrent(boolean loop) {
		if (resourceId!=-1)
		play(resourceId,loop);

	}

	/**
	 * Unlike release, this keeps the player object.
	 */
	public void stop() {
		if (player!=null)
		player.stop();

	}

	public void pause() {
		if (player!=null && player.isPlaying())
			player.pause();
	}

}
