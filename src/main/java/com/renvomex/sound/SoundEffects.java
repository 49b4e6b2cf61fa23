/*
 * Plays short effect sounds from a SoundPool. load must run first and registers three named clips.
 * playByName looks a name up and plays its clip when sound is on, and an unknown name plays
 * nothing.
 */
package com.renvomex.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renvomex.game.GameConfig;
import com.renvomex.pollitopioesp.R;

import java.util.HashMap;

public class SoundEffects {
	public static SoundPool soundPool = null;
	public static HashMap sounds = null;

	public static void playSound(int resource) {
		if (GameConfig.soundEnabled == false)
			return;
		// Arguments are left volume 0.8, right volume 0.7, priority 0, no loop and normal rate.
		soundPool.play(resource, 0.8f, 0.7f, 0, 0, 1);
	}

	public static void load(Context context) {
		// Up to 10 streams can play at once.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 7);
		sounds = new HashMap(2);
		sounds.put("ohoh",soundPool.load(context, R.raw.ohoh, 1));
		sounds.put("bad",soundPool.load(context, R.raw.bad, 1));
		sounds.put("good",soundPool.load(context, R.raw.good, 1));
	}
	public static void playByName(String name)
	{
		// Needs load to have run, since sounds stays null until then.
		Integer sound = (Integer) sounds.get(name);
		if (sound!=null)
		{
			playSound(sound.intValue());
		}
	}

}
