package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's interstitial (not rebuilt): shows, by a log line, only a loaded ad. */
public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Loaded at once here, whereas the SDK loads the ad asynchronously over the network.
		loaded = true;
		Log.i("Ads", "interstitial loadAd " + adUnitId);
	}

	public void show() {
		Log.i("Ads", loaded ? "interstitial shown " + adUnitId : "no interstitial loaded");
	}
}
