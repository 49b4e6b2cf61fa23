package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of the ads library; it carries nothing.
 */
public final class b_2 {
}
