/*
 * Runs once a second on the activity's handler to drive a 60-second round. While gameStarted, it
 * shows the seconds left and turns the text red at 10 or fewer. Once 60 s have passed since
 * startTime, it removes all coins, stops both tasks, clears the flags and shows a rating dialog.
 * It then returns without reposting, so the tick chain ends; in every other case it reposts itself
 * after 1000 ms.
 */
package com.beldezo.doit;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.RatingBar;

//TIMER THREAD
//USED TO TRACK SCORE AND END THE GAME
final class GameTimerRunnable implements Runnable {

	final LuckyFrogActivity activity;

	//SEND REFERENCE TO MAIN CLASS
	GameTimerRunnable(LuckyFrogActivity activity){
		this.activity = activity;
	}


	public final void run() {
		//GAME MUST BE STARTED
		if(activity.gameStarted){	
			//END IF TIME HAS PASSED
			if(System.currentTimeMillis()-activity.startTime>=1000*60){
				//PURGE REMAINING COINS
				for(int y=0;y<activity.coins.size();y++){
					activity.coins.get(y).setVisibility(View.GONE);
					activity.gameLayout.removeView(activity.coins.get(y));
					activity.coins.remove(y);
					y--;
				}

				//END GAME
				activity.handler.removeCallbacks(activity.dropTask);
				activity.handler.removeCallbacks(activity.timerTask);

				//KILL OFF CONTROL FLAGS
				activity.gameStarted = false;
				activity.gameActive = false;

				//FINAL SCORE DISPLAYED
				RatingBar rb = new RatingBar(activity);

				// Integer division happens before widening: 120 coins gives 2.0 and 300 gives 6,
				// capped to 5, so the rating moves in whole steps.
				float rating = activity.coinCount / 50;
				if (rating > 5.0F){
				    rating = 5.0F;
				}else if (rating < 0.0F){
					rating = 0.0F;
				}
				activity.gameActive = false;
				rb.setStepSize(0.5F);
				rb.setRating(rating);
				rb.setEnabled(false);


				new AlertDialog.Builder(activity).
				setTitle("你刚刚刮了" + activity.coinCount + "个金币\n好运指数:" + (int)(rating * 2.0D)).
				setIcon(android.R.drawable.ic_dialog_info).
				setView(rb).
				setPositiveButton("再来一次", new PlayAgainListener(this)).
				setNegativeButton("退出", new ExitDialogListener(this)).
				show();


				return;
			}

			// The cast covers only the elapsed time, then integer division follows: 12,500 ms
			// gives 60 - 12 = 48.
			int secondsLeft = 60-(int)(System.currentTimeMillis()-activity.startTime)/1000;
			activity.timeView.setTextColor(Color.WHITE);
			if(secondsLeft<=10){
				activity.timeView.setTextColor(Color.RED);
			}
			if(secondsLeft<0){
				secondsLeft=0;
			}
			activity.timeView.setText(secondsLeft+"");
		}
		activity.handler.postDelayed(activity.timerTask, 1000);

	}

}
