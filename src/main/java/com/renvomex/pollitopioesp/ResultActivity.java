/*
 * Result screen shown after a game: it compares GameConfig.score with the best score kept in the
 * private file score.txt, saves the current score if it is higher and shows both values. loadScore
 * and saveScore are the only code here that reads and writes that file; on the first load a
 * missing file is created holding the current score. Buttons share a text link, share a screenshot
 * of the screen as a JPEG, open the store page, or replay, which finishes this screen and starts a
 * new MainActivityPlayBall.
 */
package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvomex.game.GameConfig;
import com.renvomex.sound.SoundEffects;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class ResultActivity extends Activity {
	
	
	/**
	 * Rewrites the file only on a strict improvement, e.g. best 120 and score 150 saves 150, while
	 * 150 again saves nothing. On the first run loadScore has already written the current score,
	 * so the two are equal.
	 */
	public void updateBestScore(){
		Integer bestScore = Integer.valueOf(loadScore());
		if(GameConfig.score > bestScore){
			saveScore();
		}
		
	}
	
	public  void shareBitmap(Bitmap bitmap){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting; the bytes are held in memory before the file is
		// written.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		// The image is written to a fixed name in the external storage root and replaced on each
		// share; the stream extra below names the same file by literal path.
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "puntuacionSYA.jpg");
		try {
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e) {
			// If writing fails, the chooser still opens with the same stream extra.
			e.printStackTrace();
		}
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/puntuacionSYA.jpg"));
		intent.putExtra(Intent.EXTRA_TEXT, "Save your Android. > https://play.google.com/store/apps/details?id=com.pollito.pollitopiovideo");
		startActivity(Intent.createChooser(intent, "Share score"));
	}

	
	public void styleScoreText(TextView textView){
		Typeface tf = Typeface.createFromAsset(getAssets(),"comic.TTF");
		textView.setTypeface(tf, Typeface.NORMAL);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(30);
	}
	/*Almacena el record*/
	public void saveScore(){
		// Writes the score as a single line; MODE_PRIVATE without append replaces any earlier
		// content.
		String score = String.valueOf(GameConfig.score);
		try {
			FileOutputStream fos = openFileOutput("score.txt", Context.MODE_PRIVATE);
			PrintWriter writer = new PrintWriter(fos);
			writer.println(score);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/*Lee el record*/
	public String loadScore(){
		// Returned only when reading throws an IOException other than a missing file.
		String bestScore = "0";
		try {

			FileInputStream fis = openFileInput("score.txt");
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader reader = new BufferedReader(isr);
			bestScore = reader.readLine();
			reader.close();
		}catch (FileNotFoundException e) {
			// First run: the file is missing, so the current score is saved as the best and the
			// recursive call reads back the file just written.
			saveScore();
			bestScore = loadScore();
		}catch (IOException e) {
			
		}

		
		return bestScore;
		
	}

	
	
	/**
	 * Shares a plain text link through the system chooser.
	 */
	public void comparte(View view){
		SoundEffects.playByName("good");
		
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		// carga de texto a enviar
		sharingIntent.setType("text/plain");
		String shareBody =	"Divierte sin parar! Juega en familia El Pollito Pio PlayBall. https://play.google.com/store/apps/details?id=com.pollito.pollitoespanol";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// titulo del sistema para compartir
		startActivity(Intent.createChooser(sharingIntent, "Play -> El Pollito pio Play Ball."));
		
	}
	
	public void comparteResultado(View view){
		SoundEffects.playByName("good");
		System.gc();
		// Captures the whole window's view tree through its drawing cache, which is enabled only
		// for the capture and disabled right after.
		View rootView = view.getRootView();
		rootView.setDrawingCacheEnabled(true);

		Bitmap bm = Bitmap.createBitmap(rootView.getDrawingCache());
		rootView.setDrawingCacheEnabled(false);
		shareBitmap(bm);
		
		System.gc();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_result);
		
		// Runs before the best-score label is filled, so that label shows the updated value.
		updateBestScore();
		
		//Show current score
		TextView scoreView = this.findViewById(R.id.textResultScore);
		scoreView.setText(String.valueOf(GameConfig.score));
		
		scoreView = this.findViewById(R.id.textResultBestScore);
		scoreView.setText(String.valueOf(loadScore()));
		
		
		TextView scoreResultTextView = this.findViewById(R.id.textResultScore);
		
		styleScoreText(scoreResultTextView);
		
		scoreResultTextView = this.findViewById(R.id.textResultBestScore);
		
		styleScoreText(scoreResultTextView);
		
		
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		//Init ads en cada resultado.
		GameConfig.initAds(this);
		
		MyApplication application = (MyApplication) getApplication();
        Tracker t = application.getTracker(TrackerType.APP_TRACKER);
        
        t.setScreenName(getString(R.string.app_name)+ "-Resultado");
     // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.result, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	/**
	 * Opens the store page to rate the app.
	 */
	public void rankeame(View view){
		
		SoundEffects.playByName("good");
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pollito.pollitoespanol"));
		startActivity(intent);
	}
	
	/**
	 * Finishes this screen and starts a new game; GameConfig is not reset here, so the next game
	 * starts from whatever state it holds.
	 */
	public void repetir(View view){
		SoundEffects.playByName("good");
		System.gc();
		finish();
		
		Intent intent = new Intent(getApplicationContext(), MainActivityPlayBall.class);
		System.gc();
	    startActivity(intent);
	}
	
}
