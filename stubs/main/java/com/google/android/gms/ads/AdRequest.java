package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of the ads library and its builder; it carries nothing.
 */
public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
