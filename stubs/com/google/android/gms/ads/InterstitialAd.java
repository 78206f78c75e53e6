// Stand-in for the Google Mobile Ads SDK's full-screen ad. It fetches nothing: a request makes
// it loaded at once, and showing it uses it up, as a real interstitial is shown once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// no ad server here to ask for this unit
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
