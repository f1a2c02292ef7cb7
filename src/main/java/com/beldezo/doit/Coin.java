package com.beldezo.doit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/********************************************************************
 *								CLASSES								*
 ********************************************************************/

//COIN CLASS
public final class Coin extends ImageView {

	public int 		floorY 			= 0;
	private int 	gravity 		= 1;
	public int		width			= 80;
	public int 		height			= 80;
	public int 		xPos			= 50;

	private boolean firstFrame		= true;
	private	int 	frames			= 0;

	public Coin(Context context){
		super(context);
	}

	//FALL ONE FRAME, RETURN FALSE ONCE WE HIT THE BOTTOM
	public final boolean fall(){
		boolean onScreen = false;

		//MOVE DOWN AN ARBITRARY DISTANCE
		//USED IS GRAVITY*DISTANCE*TIME, WHERE DISTANCE*TIME IS FOUNDED FROM THE NUMBER OF FRAMES THAT HAVE PASSED
		frames++;
		// After f frames the coin drops 9.8*f*f*gravity/8 pixels. Frame 10 with gravity 1 gives y
		// 122.
		int y = (int) ((9.8*frames*frames/2.0)*gravity/2.0/2.0);
		// y is the coin's centre, with height/2 above and below it.
		this.layout(xPos, y - height / 2, xPos + width, y + height / 2);
		this.forceLayout();
		if (firstFrame) {
			firstFrame = false;
			// Coins are added hidden and become visible only after their first fall position, so
			// they never show at the spawn spot.
			this.setVisibility(View.VISIBLE);
		}

		//STILL ABOVE THE BOTTOM
		if (floorY > y - height / 2) {
			onScreen = true;
		}

		return onScreen;
	}
}
