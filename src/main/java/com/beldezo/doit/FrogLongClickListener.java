package com.beldezo.doit;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

//CLICK METHOD FOR WHEN FROG TOGGLES SIZE
final class FrogLongClickListener implements View.OnLongClickListener {

	private LuckyFrogActivity activity;

	//SEND REFERENCE TO MAIN CLASS
	FrogLongClickListener(LuckyFrogActivity activity){
		this.activity = activity;
	}

	//TOGGLE EVENT
	public final boolean onLongClick(View view) {
		//TOGGLE SIZE OF FROG
		if(activity.frogSmall){	//AS LITTLE FROG
			activity.frogView.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.littletobig));

			((TransitionDrawable)activity.frogView.getDrawable()).startTransition(1500);

			//CREATE STICK AND PLACE AT BOTTOM
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(activity.screenWidth, 100, 0, 0);
			// Removing it first means adding it again never fails because it already has a parent.
			activity.gameLayout.removeView(activity.stickView);
			activity.gameLayout.addView(activity.stickView, lp);
			activity.frogSmall = false;
		}else{	//AS BIG FROG
			//MAKE FROG SMALL AGAIN
			activity.frogView.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.bigtolittle));
			((TransitionDrawable)activity.frogView.getDrawable()).startTransition(1500);

			//FROG AND SCORE IMAGES CUT DOWN
			//PURGE TIME VIEW
			activity.gameLayout.removeView(activity.stickView);

			activity.frogSmall = true;
			activity.scoreView.setVisibility(View.GONE);
			activity.timeView.setVisibility(View.GONE);
			activity.timeLimitView.setVisibility(View.GONE);
			{
				//PURGE REMAINING COINS
				for(int y=0;y<activity.coins.size();y++){
					activity.coins.get(y).setVisibility(View.GONE);
					activity.gameLayout.removeView(activity.coins.get(y));
					activity.coins.remove(y);
					y--;
				}
			}
			// Cleared along with both callbacks, so neither runnable keeps reposting and the next
			// touch can show the banner again.
			activity.gameStarted=false;
			activity.handler.removeCallbacks(activity.timerTask);	
			activity.handler.removeCallbacks(activity.dropTask);
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
