package com.beldezo.doit;

import android.view.View;

//COIN DROP THREAD
//USED TO DRAW AND MOVE COINS
final class CoinDropRunnable implements Runnable {

	private LuckyFrogActivity activity;

	//SEND REFERENCE TO MAIN CLASS
	CoinDropRunnable(LuckyFrogActivity activity){
		this.activity = activity;
	}

	//POLL COINS AND MOVE THEM
	//PLAY A SOUND WHEN ANY COINS HIT THE BOTTOM
	public final void run() {
		for(int y=0;y<activity.coins.size();y++){
			if(!activity.coins.get(y).fall()){
				Coin currentCoin = activity.coins.get(y);
				currentCoin.setVisibility(View.GONE);
				currentCoin.destroyDrawingCache();
				currentCoin.setAlpha(100);
				activity.coins.remove(y);
				System.out.println("i:"+y);
				// Step back so the coin moved into index y is still handled this pass.
				y--;

				String s = "" + activity.coinCount;
				String t = "";
				// Left-pads the score to four digits, so 42 becomes "0042".
				for(int q=0;q<4-s.length();q++){
					t+="0";
				}
				s=t+s;
				activity.scoreView.setText(s);
				activity.gameLayout.removeView(currentCoin);
				activity.playSound(1);

			}
		}
		activity.handler.postDelayed(activity.dropTask, 20);
	}

}
