/*
 * Starts the game screen with clear-top and an extra flag of 1, which makes that screen finish
 * itself in onStart or onNewIntent.
 */
package com.beldezo.doit;

import android.content.Context;
import android.content.Intent;

public  final class GameRestarter {

	private Context context;
	public GameRestarter(Context context){
		this.context = context;
	}
	public final void restart(){

		Intent intent = new Intent();
		intent.setClass(context, LuckyFrogActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		intent.putExtra("flag", 1);
		context.startActivity(intent);
	}
}
