package com.beldezo.doit;

import android.view.View;
import android.view.animation.Animation;

/********************************************************************
 *								LISTENERS							*
 ********************************************************************/

//STARTUP GAME TRIGGERED WHEN BANNER DRAINS ALL THE WAY TO THE TOP
final class StartGameListener implements Animation.AnimationListener {

	private LuckyFrogActivity activity;

	//SEND REFERENCE TO MAIN CLASS
	StartGameListener(LuckyFrogActivity activity){
		this.activity = activity;
	}

	//OnAnimationStart
	public final void onAnimationStart(Animation animation) {}

	//OnAnimationEnd
	public final void onAnimationEnd(Animation animation) {
		//BANNER AT TOP, START GAME AND SET UP DATA
		if(animation.hasEnded()){
			// Enables dragging in FrogTouchListener. The next lines reset the score and the
			// countdown.
			activity.gameActive = true;
			activity.timeLimitView.setVisibility(View.GONE);
			activity.coinCount = 0;
			activity.scoreView.setText("0000");
			activity.timeView.setText("60");

			// The 60-second limit in GameTimerRunnable is measured from this moment.
			activity.startTime = System.currentTimeMillis();

			//BEGIN GAME TIMER AND COIN DROP PROCESSOR, ONE CHAIN OF EACH
			activity.handler.removeCallbacks(activity.timerTask);
			activity.handler.removeCallbacks(activity.dropTask);
			activity.handler.post(activity.timerTask);
			activity.handler.post(activity.dropTask);
		}
	}

	//OnAnimationRepeat
	public final void onAnimationRepeat(Animation animation) {}
}
