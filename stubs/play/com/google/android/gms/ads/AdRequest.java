package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad request (ads are not rebuilt): a request carries nothing here.
 */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
