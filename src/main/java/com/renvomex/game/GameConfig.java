/*
 * Holds the game's shared state as static fields that the view, sprites and sound classes read and
 * write directly: score, level, lives, pause and banner flags, sound switches and tuning numbers.
 * reset puts a new game back at level 1 with full lives. initAds creates and loads an interstitial
 * ad, and its listener shows the ad as soon as it has loaded.
 */
package com.renvomex.game;

import android.app.Activity;
import android.graphics.Rect;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GameConfig {
	public static int score = 0;
	public static int scoreLimit = 999999;
	
	public static int level = 1;
	
	/**
	 * Lives left. GameView takes one for each missed tap and gives one back for a heart, up to
	 * maxLives, and it ignores touches once this falls below 1.
	 */
	public static int lives = 6;
	

	/**
	 * While true, GameView draws the level banner instead of play and ignores touches; it starts
	 * true so each game opens on the banner.
	 */
	public static boolean showLevelBanner = true;

	/**
	 * Running sum of levelBonus, grown at each level change; every sprite of a new level has this
	 * added to both speed components.
	 */
	public static int totalBonus = 0;
	
	public static boolean paused = false;
	public static int levelBonus = 0;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	
	
	public static boolean running = true;
	public static boolean gameOver = false;
	public static int screenWidth = 640;
	public static int screenHeight = 480;
	/**
	 * Built once, when the class loads, from the values above; later changes to screenWidth or
	 * screenHeight do not resize it.
	 */
	public static Rect screenBounds = new Rect(0, 0, screenWidth, screenHeight);
	
	public static int startDifficulty = 0;
	public static int levelStep = 1;
	public static int spawnIntervalMs = 500;
	public static int missPenalty = 2;
	public static int comboThreshold = 4;
	public static int fadeDurationMs = 500;
	public static int maxSpawnCount = 8;
	public static int bossIntervalMs = 1500;
	public static int bonusOffset = 0;
	public static int extraLives = 2;
	/**
	 * The count reset gives a new game, and the cap for lives gained from hearts.
	 */
	public static int maxLives = 6;
	public static int[] spawnDelays = new int[] {
	    Integer.MAX_VALUE, 500, 1000, 1500,
	    2000, 3000, 4000
	};
	/**
	 * Copied once at class load, so later changes to startDifficulty do not reach it.
	 */
	public static int initialDifficulty = startDifficulty;
	public static float maxSpeed = 5.0f;
	public static int minSpeed = 2;
	public static int hitRadius = 200;
	public static float shakeAmplitude = 8.0f;
	public static int spriteSpeedStep = 1;
	public static float restitution = 0.5f;
	public static int fallDelayMs = 300;
	public static float gravity = 3.0f;
	public static int rotateDelayMs = 350;
	public static float friction = 4.0f;
	public static int flashDurationMs = 800;
	public static float scaleLimit = 10.0f;
	public static float textSize = 10.0f;
	public static int popupCount = 2;
	public static int scoreDelayMs = 500;
	public static int spriteOffset = 50;
	
	
	public static int spawnWidth = 150;

	public static float titleSize = 18.0f;

	public static float volumeBase = 1.0f;
	
	public static float scaleFactor = 1.2f;
	
	public static int comboMultiplier = 6;
	
	public static int maxCombo = 10;
	public static float epsilon = 1.0E-5f;
	public static double hitRatio = 3.0 / 5.0;
	public static double offsetX = 0;
	public static double minTimeScale = 25;
	public static double maxTimeScale = 20;
    public static String playerTag = "player";
    
	


    
    /**
     * Leaves paused, showLevelBanner and the sound flags as they are.
     */
    public static void reset()
    {
    	score = 0;
    	lives = maxLives;
    	level = 1;
    	totalBonus = 0;
    	    
    }

	private static InterstitialAd interstitialAd;

    /**
     * Must run before showAd, because it creates the ad object that showAd uses.
     */
    public static void initAds(Activity activity)
	{

		 interstitialAd = new InterstitialAd(activity);

		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		// Set the AdListener.
		interstitialAd.setAdListener(new SilentAdListener());
		// This listener's onAdLoaded calls showAd, so the interstitial appears as soon as loading
		// finishes.
		interstitialAd.setAdListener(new LoggingAdListener());

	}

  public static void showAd()
   {
	   interstitialAd.show();
   }
}
