/*
 * Play-again button of the end-of-round dialog: resets the score and countdown text, cancels
 * pending ticks, replays the start banner, zeroes the coin count and removes leftover coins.
 */
package com.beldezo.doit;

import android.content.DialogInterface;
import android.graphics.Color;

//PLAY AGAIN, RESET DATA
final class PlayAgainListener implements android.content.DialogInterface.OnClickListener {

	private GameTimerRunnable owner;

	PlayAgainListener(GameTimerRunnable owner){
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		owner.activity.scoreView.setText("0000");
		owner.activity.timeView.setTextColor(Color.WHITE);
		owner.activity.timeView.setText("60");
		owner.activity.handler.removeCallbacks(owner.activity.timerTask);
		owner.activity.handler.removeCallbacks(owner.activity.dropTask);
		owner.activity.showStartBanner();
		owner.activity.coinCount = 0;

		//PURGE REMAINING COINS
		for(int y=0;y<owner.activity.coins.size();y++){
			owner.activity.gameLayout.removeView(owner.activity.coins.get(y));
			owner.activity.coins.remove(y);
			// Step back after each remove so the coin shifted into this index is not skipped.
			y--;
		}
	}
}
