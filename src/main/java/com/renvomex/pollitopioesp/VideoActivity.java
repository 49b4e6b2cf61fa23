/*
 * Plays the video bundled as a raw resource with standard playback controls, loads a banner ad and
 * records an analytics screen view. When playback ends, VideoCompletionListener reads the activity
 * field to call GameConfig.initAds and then finishes this screen, returning to the screen that
 * opened it.
 */
package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class VideoActivity extends Activity {

	/**
	 * Set to this in onCreate so VideoCompletionListener can pass this activity to
	 * GameConfig.initAds.
	 */
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		activity = this;
		final VideoView videoView = findViewById(R.id.videoView1);
		// An android.resource URI built from the package name and the raw resource id lets
		// VideoView read the bundled file directly.
		String uriPath = "android.resource://" + getPackageName() + "/" +  R.raw.video;
		Uri uri = Uri.parse(uriPath);
		videoView.setVideoURI(uri);
		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.requestFocus();
		videoView.start();
		// Fires only when playback reaches the end, not when the user leaves early.
		videoView.setOnCompletionListener(new VideoCompletionListener(this));

		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	 
		
		MyApplication application = (MyApplication) getApplication();
        Tracker t = application.getTracker(TrackerType.APP_TRACKER);
        
        t.setScreenName(getString(R.string.app_name)+ "-Video");
     // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.video, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action; other items go to the default
			// handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
