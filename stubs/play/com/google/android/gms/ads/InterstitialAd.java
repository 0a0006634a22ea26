package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google's interstitial ad (ads are not rebuilt): a load makes an ad ready at once,
 * and showing it opens the ad activity and uses the ad up.
 */
public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Ready at once, unlike the real background load.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		context.startActivity(new Intent().setClassName(context, "com.google.android.gms.ads.AdActivity").putExtra("adUnitId", adUnitId));
	}
}
