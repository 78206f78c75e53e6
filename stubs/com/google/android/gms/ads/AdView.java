// Stand-in for the Google Mobile Ads SDK's banner view: a plain view that the layout inflates.
// It fetches nothing; a request marks the banner loaded until it is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest loaded;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		loaded = request;
	}

	public void destroy() {
		loaded = null;
	}
}
