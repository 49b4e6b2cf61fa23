/*
 * Cover screen with buttons for the video, the game menu, sharing, the store page and two extras:
 * making a bundled sound the default ringtone and a bundled image the wallpaper. The ringtone and
 * wallpaper buttons open confirm dialogs whose OK listeners call back into installRingtone and
 * setWallpaper, while their Cancel listeners do nothing. onCreate loads the shared sound effects,
 * starts the button animations and records an analytics screen view. Most button handlers end by
 * playing the "good" sound effect, and the dialog and game handlers also call GameConfig.initAds.
 */
package com.renvomex.pollitopioesp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.renvomex.game.GameConfig;
import com.renvomex.sound.SoundEffects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PortadaActivity extends Activity {

	/**
	 * Sets the bundled raw image as the system wallpaper; on IOException it prints the trace and
	 * returns before the confirmation toast.
	 */
	void setWallpaper() {
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getApplicationContext());
		try {
			myWallpaperManager.setResource(R.raw.wallpaperimg);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Toast toast = Toast.makeText(getApplicationContext(),
				"Wallpaper cambiado por Pollito Pio Light.",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	

	/**
	 * Copies the bundled audio to a ringtones folder on external storage, registers it in
	 * MediaStore and makes it the default phone ringtone. It returns false only if reading the
	 * resource or writing the file throws; otherwise it returns true.
	 */
	public boolean installRingtone(){
		boolean installed = true;
		InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.pollitopior);
		byte[] audio;
		try {
			// The buffer is sized from available() and filled by one read call.
			audio = new byte[inputStream.available()];
			inputStream.read(audio);
			inputStream.close();
		} catch (IOException e) {
			return false;
		}
		// mkdirs also creates any missing parent folders of the path.
		if(!new File("/sdcard/media/audio/ringtones/").exists()){
			new File("/sdcard/media/audio/ringtones/").mkdirs();
		}

		// Try-with-resources closes the stream even when write or flush throws.
		try (FileOutputStream fileOutputStream = new FileOutputStream("/sdcard/media/audio/ringtones/" +  "piolight.mp3")) {
			fileOutputStream.write(audio);
			fileOutputStream.flush();
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		
		

		File file = new File("/sdcard/media/audio/ringtones/",  "piolight.mp3");

		// The row flags the file as a ringtone only, not a notification, alarm or music track.
		ContentValues content = new ContentValues();
		content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		content.put(MediaStore.MediaColumns.TITLE, "pollitopiolight");
		content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		content.put(MediaStore.Audio.Media.ARTIST, "cssounds " );
		content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		content.put(MediaStore.Audio.Media.IS_ALARM, false);
		content.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		// Any earlier MediaStore row for the same path is deleted first, so installing twice does
		// not leave two entries for one file.
		this.getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=\"" + file.getAbsolutePath() + "\"", null);
		Uri newUri = this.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), content);

		Log.i("AGREGANDO RINGTONE", "the ringtone uri is :" + newUri);
		RingtoneManager.setActualDefaultRingtoneUri(
				getApplicationContext(), 
				RingtoneManager.TYPE_RINGTONE, 
				newUri);
		Toast toast = Toast.makeText(getApplicationContext(),
				"Nuevo RingTone: "+"El Pollito Pio (video).",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return installed;
	}


	/**
	 * Attaches the load animations to the video and game buttons; each listener class receives the
	 * activity, the view and its animation.
	 */
	public void startButtonAnimations(){
		//Imagen video 
		ImageView imgVideo = findViewById(R.id.imgbtonvideo);
		Animation animImgVideo = AnimationUtils.loadAnimation(this,R.anim.animacionplay);
		imgVideo.setAnimation(animImgVideo);
		
		animImgVideo.setAnimationListener(new VideoButtonAnimationListener(this, imgVideo,           animImgVideo));

		//Imagen juego 
		final ImageView imgJuego = findViewById(R.id.imgbtonjuego);
		Animation animImgJuego = AnimationUtils.loadAnimation(this,R.anim.animashare);
		imgJuego.setAnimation(animImgJuego);
		
		animImgJuego.setAnimationListener(new GameButtonAnimationListener(this, imgJuego,           animImgJuego));

		
	}

	/**
	 * builder.show() returns at once, so initAds and the sound run while the dialog is still open,
	 * before any choice is made.
	 */
	public void cambiarRingToneDialog(View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("--- RingTone ---");
		builder.setMessage("El Pollito Pio Light será tu nuevo RingTone, estás de acuerdo?");

		builder.setPositiveButton("OK", new RingtoneOkListener(this));

		builder.setNegativeButton("Cancel", new  RingtoneCancelListener(this));

		builder.show();


		GameConfig.initAds(this);
		SoundEffects.playByName("good");
		 
	}



	/**
	 * Same flow as the ringtone dialog, with WallpaperOkListener calling setWallpaper.
	 */
	public void cambiarWallPaperDialg(View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("--- Wallpaper ---");
		builder.setMessage("Quieres poner al Pollito Pio Light como Wallpaper?");

		builder.setPositiveButton("OK", new WallpaperOkListener(this));

		builder.setNegativeButton("Cancel", new WallpaperCancelListener(this));

		builder.show();

		GameConfig.initAds(this);
		SoundEffects.playByName("good");
	}

	/**
	 * Opens the game menu screen without finishing this one.
	 */
	public void juego(View view){
		Intent intent = new Intent();
		intent.setClass(this, PortadaActivityPlayball.class);
		startActivity(intent);
		GameConfig.initAds(this);
		SoundEffects.playByName("good");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portada);
		// Loads the sound effects before any handler can call SoundEffects.playByName.
		SoundEffects.load(this);

		

		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		// Builds a client with the Drive API and its file scope.
		new GoogleApiClient.Builder(this)
		.addApi(Drive.API)
		.addScope(Drive.SCOPE_FILE)
		.build();

		GameConfig.initAds(this);
		
		startButtonAnimations();
		
		

		MyApplication application = (MyApplication) getApplication();
		Tracker t = application.getTracker(TrackerType.APP_TRACKER);

		t.setScreenName(getString(R.string.app_name)+ "-Portada");
	
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.portada, menu);
		return true;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}



	/**
	 * Sends a plain text link through the system chooser.
	 */
	public void share(View view){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		// carga de texto a enviar
		sharingIntent.setType("text/plain");
		String shareBody = " >El Pollito Pio Light https://play.google.com/store/apps/details?id=com.renvomex.pollitopioesp";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// titulo del sistema para compartir
		startActivity(Intent.createChooser(sharingIntent, "Descarga  El Pollito Pio Video"));

		SoundEffects.playByName("good");
	}
	/**
	 * Opens the app's store page with ACTION_VIEW.
	 */
	public void start(View view){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renvomex.pollitopioesp"));
		startActivity(intent);

		SoundEffects.playByName("good");
	}


	/**
	 * Opens VideoActivity to play the bundled video.
	 */
	public void verVideo(View view){
		Intent intent = new Intent();

		intent.setClass(this, VideoActivity.class);
		startActivity(intent);

		SoundEffects.playByName("good");

	}

}
