package com.beldezo.doit;

import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

//FROG AND HIS BIG LONG TONGUE
//DROP COINS WHEN FROG TONGUE IS STRETCHED
final class FrogTouchListener implements View.OnTouchListener {

	private LuckyFrogActivity activity;

	//POINTER POSITION
	private	int touchX;
	private int touchY;

	//FLAGS TO KEEP TRACK OF WHAT DO WHEN THINGS ACTIVITY
	private boolean touching;
	private boolean dragging;

	//TIME POINTS FOR CALCULATING STRETCH LENGTH
	private long downTime;
	private long upTime;

	//SEND REFERENCE TO MAIN CLASS
	FrogTouchListener(LuckyFrogActivity activity){
		this.activity = activity;

		touching = false;
		dragging = false;

		downTime = 0;
		upTime = 0;
	}

	//ONTOUCH ALL EVENT MUST BE HANDLED BY THIS CLASS
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {

		case MotionEvent.ACTION_DOWN: //when finger slide apart, start game.
			touching = true;
			downTime = System.currentTimeMillis();
			//保存起始动作开始的发生的间

			//STRETCH TONGUE IF NOT STARTED
			// showStartBanner sets gameStarted, so only the first touch of a round shows the
			// banner.
			if (!activity.gameStarted) {
				//MAKE START BANNER APPEAR
				activity.showStartBanner();

				//TOGGLE VISIBLE COMPONENTS
				activity.scoreView.setVisibility(View.VISIBLE);
				activity.timeView.setVisibility(View.VISIBLE);
				activity.timeLimitView.setVisibility(View.VISIBLE);
			}
			break;

		case MotionEvent.ACTION_UP:
			//COINS CREATED
			if (!dragging) {
				break;
			}

			upTime = System.currentTimeMillis();

			//RESET TONGUE
			view.layout(0, 25 - activity.stickView.getHeight() / 2,
					activity.screenWidth, 25 + activity.stickView.getHeight()
					/ 2);

			//GET LENGTH OF TONGUE AND MAKE IT A LOCAL VARIABLE
			int pullDistance;
			// The pull distance is the release y, capped at the screen width.
			if(motionevent.getY()>activity.getWindowManager().getDefaultDisplay().getWidth()){
				pullDistance = activity.getWindowManager().getDefaultDisplay().getWidth();  
			}else{
				pullDistance = (int)motionevent.getY();
			}
			// Hold time in ms, clamped to [screenHeight/2, screenHeight/2*10]. An 800 px screen
			// gives 400 to 4000 ms.
			long holdTime = upTime-downTime;

			//CLAMP STRETCH TIME BETWEEN HALF AND FIVE TIMES THE SCREEN HEIGHT
			if(holdTime>activity.screenHeight/2*10){
				holdTime = activity.screenHeight/2*10;
			}else if(holdTime<activity.screenHeight/2){
				holdTime = activity.screenHeight/2;
			}

			//CONVERT PULL DISTANCE AND HOLD TIME TO A NUMBER OF COINS
			final int coinsToDrop = (int)(1.0*pullDistance/(1.0*holdTime)*10/2);

			//ADD TO RENDERED COINS
			activity.coinsPending = false;

			//TIME TO DROP THIS MANY COINS
			Random rand = new Random();

			//CREATE COINS AND DROP THEM
			for (int i = 0; i < coinsToDrop; i++) {
				Coin coin = new Coin(activity);
				int coinType = rand.nextInt(4);
				int imageId = 0;

				//SET DIMENSIONS AND PLACEMENT
				{
					coin.height = 80;
					coin.width = 80;

					coin.floorY = activity.screenHeight;

					// Keeps the 80 px coin inside the screen. Requires screenWidth above 80.
					coin.xPos = rand.nextInt(activity.screenWidth - coin.width);

					coin.setVisibility(View.GONE);
					activity.coins.add(coin);
				}

				//GET RANDOM COIN IMAGE
				if (coinType == 1) {
					imageId = R.drawable.coin2;
				} else if (coinType == 2) {
					imageId = R.drawable.coin3;
				} else if (coinType == 3) {
					imageId = R.drawable.coin4;
				} else {
					imageId = R.drawable.coin1;
				}

				//LOAD IMAGES
				coin.layout(coin.xPos, 0, coin.xPos + coin.width, coin
						.height);
				coin.setImageDrawable(activity.getResources().getDrawable(
						imageId));
				activity.gameLayout.addView(coin);


				coin.bringToFront();
				coin.setVisibility(View.GONE);

				activity.coinsPending = true;
				// The score counts coins when they are created, not when they land.
				activity.coinCount++;
			}
			dragging = false;
			break;

		case MotionEvent.ACTION_MOVE: //开始运动
			if (!activity.gameActive) {
				break;
			}


			dragging = true;

			// touching is set on down and cleared on the first move, so the sound plays once per
			// press.
			if (touching) {
				//GIVE START ANIMATION TOUCH SOUND WHEN STRETCH IS FIRST LAUNCHED
				activity.playSound(3);
				touching = false;
			}


			//ON SCREEN ACTION CAPTURE
			touchX = (int) motionevent.getRawX();
			// Shifted up 50 px, then clamped to [25, screenWidth/2].
			touchY = (int) (motionevent.getRawY() - 50);

			//CAP Y POSITION BETWEEN 25 AND HALF THE SCREEN WIDTH
			if (touchY > activity.screenWidth / 2) {
				touchY = activity.screenWidth / 2;
			}
			if (touchY < 25) {
				touchY = 25;
			}
			//定义了拉长橡皮绳的高度在运动轨迹上


			//REPOSITION TONGUE
			view.layout(0, touchY - activity.stickView.getHeight() / 2,
					activity.screenWidth, touchY + activity.stickView.getHeight()
					/ 2);
			break;
		}

		// Consumes every event so move and up events keep arriving.
		return true;
	}

}
