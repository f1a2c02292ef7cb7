/*
 * Help screen that shows the help layout and wires the back image to BackClickListener, which
 * returns an OK result to its caller.
 */
package com.beldezo.doit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class HelpActivity extends Activity {

	private ImageView backButton = null;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result for request code 2 is passed on as result code 1 with the same data, and this
		// screen closes as well.
		if(requestCode==2){
			setResult(1,data);
			finish();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.helpinfo);
			backButton = (ImageView)this.findViewById(R.id.back);
			backButton.setOnClickListener(new BackClickListener(this));
		}catch(Exception e){
			System.out.println("ex:"+e.getMessage());
			e.printStackTrace();
		}
	}

}
