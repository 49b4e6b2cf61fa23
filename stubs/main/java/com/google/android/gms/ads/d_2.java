package com.google.android.gms.ads;

/**
 * Stand-in for the ad request builder of the ads library.
 */
public final class d_2 {
	public b_2 a() {
		return new b_2();
	}
}
