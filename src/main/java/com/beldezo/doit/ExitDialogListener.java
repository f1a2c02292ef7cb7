/*
 * Exit button of the end-of-round dialog: shows a toast, sends the restart intent whose flag makes
 * the game screen finish, then finishes the timer's activity.
 */
package com.beldezo.doit;

import android.content.DialogInterface;
import android.widget.Toast;

//EXIT THE GAME
final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	private GameTimerRunnable owner;

	ExitDialogListener(GameTimerRunnable owner){
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Toast.makeText(owner.activity, "祝您好运！", Toast.LENGTH_SHORT).show(); 
		new GameRestarter(owner.activity).restart();
		owner.activity.finish();
	}

}
