package com.beldezo.doit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main game screen. The listeners and runnables read and write its package-private fields
 * directly.
 */
public class LuckyFrogActivity extends Activity {
	/********************************************************************
     *							GLOBAL VARIABLES						*
     ********************************************************************/

	//SCREEN DIMENSIONS
	int 					screenWidth 	= 0;
	int 					screenHeight 	= 0;

	/********************************************************************
     *							GAME OBJECTS							*
     ********************************************************************/

	boolean 				frogSmall 		= true;		//INDICATOR OF IF FROG IS SMALL OR NOT
	ImageView 				frogView 		= null;		//GAME OBJECT, FROG
	ImageView				stickView		= null;		//GAME OBJECT, STICK
	RelativeLayout 			gameLayout 		= null;		//STORE COINS
	TextView 				scoreView 		= null;		//COIN SCORE VIEW
	TextView 				timeView 		= null;		//TIME LIMIT VIEW

	boolean 				gameStarted 	= false;	//INDICATOR IF GAME IS ACTIVE
	long					startTime		= 0;		//TIME GAME STARTED

	private long			lastTime		= 0;

	boolean 				coinsPending 	= false;	//INDICATOR OF IF COINS NEED DRAWING
	int 					coinCount		= 0;		//COIN SCORE COUNT
	List<Coin> 				coins			= null;		//LIST OF COINS BEING DRAWN

	/**
	 * Becomes true only when the start banner animation ends. Drags on the stick are ignored until
	 * then.
	 */
	boolean					gameActive		= false;	//INDICATER FOR LATE STARTUP OF GAME

	ImageView 				timeLimitView 	= null;		//SCROLLING TIME LIMIT BANNER


	private AdView adView = null;

	/********************************************************************
     *							PSUEDO THREADS							*
     ********************************************************************/

	//PSUDO THREADS
	Handler 				handler 		= new Handler();
	/**
	 * Both tasks repost themselves on handler, so they run on the UI thread and only stop through
	 * removeCallbacks.
	 */
	Runnable				dropTask		= new CoinDropRunnable(this);
	Runnable				timerTask		= new GameTimerRunnable(this);


	/********************************************************************
     *								SOUNDS								*
     ********************************************************************/

	private SoundPool soundPool;

	/**
	 * Keys 1 to 3 map to the SoundPool sample ids loaded in onCreate.
	 */
	private HashMap<Integer, Integer> soundIds;

	/********************************************************************
     *							METHODS									*
     ********************************************************************/

	//START THE GAME
	//UP TIME LIMIT BANNER WHEN FROG IS STRETCHED
	final void showStartBanner() {
		// Set before the banner finishes, so another touch-down does not restart the banner while
		// it is still moving.
		gameStarted = true;

		//POSITION BANNER INITIALLY
		Animation animation = new TranslateAnimation((screenWidth - 100) / 2, (screenWidth - 100) / 2, screenHeight, (screenHeight - 62) / 2);

		//SET INITIAL BANNER VISIBLE
		timeLimitView.setVisibility(View.VISIBLE);


		//DRAIN TIME LIMIT BANNER FROM SCREEN, TRIGGERING GAME LISTENER
		animation.setDuration(1500);
		animation.setRepeatCount(0);
		animation.startNow();
		timeLimitView.setAnimation(animation);
		animation.setFillAfter(false);
		// StartGameListener checks hasEnded before it starts the round.
		animation.setAnimationListener(new StartGameListener(this));
		System.out.println(timeLimitView.getVisibility());
	}

	final void playSound(int sound) {
		float streamVolumeCurrent = 0;

		float streamVolumeMax = 0;

		float volume = 0;

		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

		streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Volume is the music stream's current level as a fraction of its maximum. For example, 7
		// of 15 gives about 0.47.
		volume = streamVolumeCurrent / streamVolumeMax;

		// sound must be a key loaded in onCreate. Any other key gives null, and unboxing it
		// throws.
		soundPool.play(soundIds.get(sound), volume, volume, 1, 0, 1f);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/********************************************************************
     *							OBJECT STARTUP							*
     ********************************************************************/

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.main);

			//SET LAYOUT
			gameLayout = (RelativeLayout)findViewById(R.id.ll);
			scoreView = (TextView)findViewById(R.id.score);
			timeView = (TextView)findViewById(R.id.time);
			frogView = (ImageView)findViewById(R.id.frog);


			//SET UP BUTTON LISTENERS
			frogView.setOnLongClickListener(new FrogLongClickListener(this));
			stickView = new ImageView(this);
			stickView.setImageDrawable(getResources().getDrawable(R.drawable.stick));
			stickView.setOnTouchListener(new FrogTouchListener(this));

			//SET UP BANNERS

			timeLimitView = new ImageView(this);
			timeLimitView.setImageDrawable(getResources().getDrawable(R.drawable.timelimite));
			timeLimitView.setVisibility(View.GONE);
			// Added hidden at 100x62, the size showStartBanner centres on.
			gameLayout.addView(timeLimitView, 100, 62);
	    
	    //adView 
			adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(new AdRequest());

			//GET SCREEN DIMENSIONS
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			screenHeight = getWindowManager().getDefaultDisplay().getHeight();

			//INITIALIZE VARIABLES
			coins = new ArrayList<Coin>();
			// Allows up to 10 simultaneous streams on the music stream.
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
			soundIds = new HashMap<Integer, Integer>();
			soundIds.put(1, soundPool.load(this, R.raw.coins1, 1));
			soundIds.put(2, soundPool.load(this, R.raw.coins2, 1));
			soundIds.put(3, soundPool.load(this, R.raw.frog, 1));

			// Prompts for a long press to start the game.
			Toast.makeText(this, "长按屏幕开始游戏", Toast.LENGTH_SHORT).show();
		}catch(Exception e){
			System.out.println("ex:"+e.getMessage());
			e.printStackTrace();
		}
	}//end onCreate


	/********************************************************************
     *								MENU									*
     ********************************************************************/

	public boolean onCreateOptionsMenu(Menu menu){
		menu.add(0, 0, 0, "重来");
		menu.add(0, 1, 1, "说明");
		menu.add(0, 2, 2, "退出");
		System.out.println("onCreateOptionsMenu");
		return super.onCreateOptionsMenu(menu);
	}
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent  = null;
		switch(item.getItemId()){
			case 0:
				// Restart only applies while the frog is big, that is, while the stick is on
				// screen.
				if(!frogSmall){
					gameActive=false;
					//MAKE START BANNER APPEAR
					showStartBanner();
				}

				break;
			case 1://帮助说明
				intent = new Intent(LuckyFrogActivity.this,HelpActivity.class);
				// Request code 1. The help screen's back button returns RESULT_OK, which is only
				// passed to super here.
				startActivityForResult(intent, 1);
				break;
			case 2://退出游戏
				// GameRestarter sends flag 1, which makes this activity finish itself.
				new GameRestarter(LuckyFrogActivity.this).restart();
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Reads flag from the new intent, so GameRestarter's flag 1 reaches a running instance.
		int flag = intent.getIntExtra("flag", 0);
		if(flag==1){
			finish();
		}
		super.onNewIntent(intent);
	}
	protected void onStart() {
		// A flag of 1 means GameRestarter launched this, so the screen closes as it starts.
		int flag = getIntent().getIntExtra("flag", 0);
		if(flag==1){
			finish();
		}
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		// Stops both reposting tasks and frees the sounds once the screen is gone.
		handler.removeCallbacks(timerTask);
		handler.removeCallbacks(dropTask);
		soundPool.release();
		super.onDestroy();
	}
	
	
}//END GAME
