package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request; no ad service stands behind it.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
