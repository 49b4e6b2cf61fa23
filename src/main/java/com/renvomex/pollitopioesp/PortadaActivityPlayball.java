/*
 * Game menu screen: picks a difficulty, stores it in the shared GameConfig.levelBonus and starts
 * MainActivityPlayBall, while looping intro music. The easy, normal and hard buttons set
 * levelBonus to 1, 2 and 3 and then call startGame, which first stops and drops the intro player.
 * onResume resumes the intro, or builds a new player when startGame has cleared it, so coming back
 * to this screen brings the music back.
 */
package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvomex.game.GameConfig;
import com.renvomex.sound.MusicPlayer;
import com.renvomex.sound.SoundEffects;

public class PortadaActivityPlayball extends Activity {
	/**
	 * Null after startGame; onPause and onDestroy skip it then, and onResume builds a fresh one.
	 */
	MusicPlayer introPlayer;
	
	public void startGame(){
		// Stops the intro so it does not overlap the game music that MainActivityPlayBall starts.
		if(introPlayer != null){
			introPlayer.stop();
			introPlayer = null;
		}
		
		SoundEffects.playByName("good");
		
		// The game screen is started on top of this one, which stays in the back stack.
		Intent intent = new Intent(getApplicationContext(), MainActivityPlayBall.class);
		System.gc();
	    startActivity(intent);
	}
	
	public void comparte(View view){

		SoundEffects.playByName("good");
		
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		// carga de texto a enviar
		sharingIntent.setType("text/plain");
		String shareBody =	"Divierte sin parar! Juega en familia El Pollito Pio PlayBall. https://play.google.com/store/apps/details?id=com.renvomex.pollitopioesp";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// titulo del sistema para compartir
		startActivity(Intent.createChooser(sharingIntent, "Play -> El Pollito pio Play Ball."));

	}

	public void easy(View view){
		GameConfig.levelBonus = 1;
		startGame();
	}
	

	public void hard(View view){
		// 3 is the highest of the three bonus values set on this screen.
		GameConfig.levelBonus = 3;
		startGame();
	}
	

	public void normal(View view){
		GameConfig.levelBonus = 2;
		startGame();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_portadaplayball);
		SoundEffects.load(this);
		introPlayer = new MusicPlayer(this.getBaseContext(), R.raw.intro);
		introPlayer.playCurrent(true);
		
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		MyApplication application = (MyApplication) getApplication();
        Tracker t = application.getTracker(TrackerType.APP_TRACKER);
        
        t.setScreenName(getString(R.string.app_name)+ "-Portada Play Ball");
        t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.portada, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause(){
		super.onPause();
		if(introPlayer!=  null)
		introPlayer.pause();
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// After startGame the player is null, so a new one is created with the same intro track.
		if(introPlayer!=  null)
			introPlayer.playCurrent(true);
		else{
			introPlayer =  new MusicPlayer(this.getBaseContext(), R.raw.intro);
			introPlayer.playCurrent(true);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(introPlayer!=  null)
			introPlayer.pause();
	}
	

/**
 * Opens the store page to rate the app.
 */
public void rankeame(View view){
		
		

		SoundEffects.playByName("good");

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renvomex.pollitopioesp"));
		startActivity(intent);
		
	}

}
