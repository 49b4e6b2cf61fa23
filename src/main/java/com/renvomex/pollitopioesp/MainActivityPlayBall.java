/*
 * Hosts the ball game: onCreate builds the layout, embeds a GameView that receives this activity,
 * starts looping music and styles the score and level labels. The public methods read the shared
 * static GameConfig state (lives, score, level) to refresh the life icons and labels, so they
 * assume that state is already current when called. When lives reach zero, hitBall posts
 * FinishToResultTask on the handler, which ends this screen and opens ResultActivity. onPause
 * releases the music, finishes the activity and clears the game view thread's running flag.
 */
package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvomex.game.GameConfig;
import com.renvomex.game.GameView;
import com.renvomex.sound.MusicPlayer;

public class MainActivityPlayBall extends Activity {
	MusicPlayer musicPlayer;
	LinearLayout gameLayout;
	GameView gameView;
	
	Handler handler = new Handler();
	/**
	 * One second between losing the last life and FinishToResultTask running.
	 */
	long 	delayMillis = 1000;
	
	
	public ImageView getBallView(int ballIndex){
		ImageView v;
		
		// Maps a zero-based index to the six life icons: 0 gives imgvida1 and 5 gives imgvida6;
		// anything outside 0..5 yields null.
		switch (ballIndex + 1) {
			case 1: v = findViewById(R.id.imgvida1); break;
			case 2: v = findViewById(R.id.imgvida2); break;
			case 3: v = findViewById(R.id.imgvida3); break;
			case 4: v = findViewById(R.id.imgvida4); break;
			case 5: v = findViewById(R.id.imgvida5); break;
			case 6: v = findViewById(R.id.imgvida6); break;
			default:v = null; break;
		}
		
		return v;
	
	}
	
	/**
	 * Shows the shared score with a suffix, e.g. 250 becomes "250 Pts".
	 */
	public void updateScoreText(){
		((TextView)findViewById(R.id.textPuntos)).setText(""+ (GameConfig.score) + " Pts");
	}
	
	public void styleText(TextView textView){
		Typeface tf = Typeface.createFromAsset(getResources().getAssets(),"comic.TTF");
		textView.setTypeface(tf,Typeface.BOLD);
		textView.setTextColor(Color.YELLOW);
		
		Display display = getWindowManager().getDefaultDisplay();
		
		// Size is three percent of screen width, e.g. 720 px wide gives 21.6, rounded to 22 and
		// applied in scaled pixels.
		double textSizeD  = display.getWidth()*0.03;
		float  textSizeF  = Math.round(textSizeD);
		textView.setTextSize(textSizeF);
	}
	
	public void updateLevelText(){
		((TextView)findViewById(R.id.textLvl)).setText(" Lvl: " + GameConfig.level);

	}
	
	public void hitBall(){
		// The current lives count is used as the icon index, so with lives 2 the third icon,
		// imgvida3, is hidden; values outside 0..5 do nothing.
		if(0 <= GameConfig.lives && GameConfig.lives <=5){
			getBallView(GameConfig.lives).setVisibility(View.INVISIBLE);
			
			
			
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(300);
			
			// At zero lives the switch to the result screen is delayed by delayMillis rather than
			// done at once.
			if(GameConfig.lives  < 1){
				System.gc();
				handler.postDelayed(new FinishToResultTask(this), delayMillis);
			}
			
		}
		
	}
	
	public void restoreBall(){
		
		// Re-shows the icon at lives - 1, e.g. lives 3 re-shows imgvida3; lives must be 1..6 or
		// getBallView returns null and this call throws.
		getBallView(GameConfig.lives - 1).setVisibility(View.VISIBLE);
		
	}
	
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mainplayball);

        LinearLayout mainLayout = findViewById(R.id.LinearLayoutMain);
        mainLayout.setBackgroundColor(Color.BLACK);
        
        gameLayout = findViewById(R.id.ilgame);
        gameView = new GameView(this);
        gameView.setActivity(this);
        gameLayout.addView(gameView);
        

        musicPlayer =  new MusicPlayer(this.getBaseContext(), R.raw.piocancion);
		musicPlayer.playCurrent(true);
		
		
		
		TextView tv = findViewById(R.id.textPuntos);
		styleText(tv);
		tv = findViewById(R.id.textLvl);
		styleText(tv);
		
		 // Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().build());
	    
	    MyApplication application = (MyApplication) getApplication();
        Tracker t = application.getTracker(TrackerType.APP_TRACKER);
        
        t.setScreenName(getString(R.string.app_name)+ "- Juego MainActivityPlayBall");
     // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	protected void onPause() {
		super.onPause();
		// Leaving the screen ends the game: music is released, the activity finishes and the game
		// thread's running flag is cleared.
		musicPlayer.release();
		finish();
		gameView.thread.setRunning(false);
	}
	
    protected void onResume() {
    	super.onResume();
    	
    	musicPlayer.playCurrent(true);
   
    }

	/**
	 * Each click flips the shared GameConfig.paused flag.
	 */
	public void pause(View v){
		if(GameConfig.paused){
			GameConfig.paused = false;
		}else{
			GameConfig.paused = true;
		}
		
	}
	
	
	
}
