package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the ad SDK's banner (not rebuilt): a plain view that logs its loads. */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// Only logs here, while the SDK's AdView requests and shows a banner.
		Log.i("Ads", "banner loadAd");
	}
}
