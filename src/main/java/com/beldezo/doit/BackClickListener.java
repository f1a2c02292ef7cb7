/*
 * On click, sets an OK result with an intent naming the game screen, then finishes the help screen
 * so the caller receives that result.
 */
package com.beldezo.doit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	private HelpActivity activity;
	
	BackClickListener(HelpActivity activity){
		this.activity = activity;
	}
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,LuckyFrogActivity.class);
		activity.setResult(Activity.
				RESULT_OK,intent);
		activity.finish();
	}

}
