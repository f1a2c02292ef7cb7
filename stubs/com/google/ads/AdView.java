// Stand-in for the ad service's banner view, as the game uses it. It is a plain
// View that the layout can inflate; asking it for an ad does nothing, so no ad is shown.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//ASK FOR AN AD: THE STAND-IN SHOWS NONE
	public void loadAd(AdRequest request) {
	}
}
