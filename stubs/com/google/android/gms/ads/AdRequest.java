// Stand-in for the Google Mobile Ads SDK's AdRequest, which the registries here don't serve.
// A request carries nothing: the stand-in ads need no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
