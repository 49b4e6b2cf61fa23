package com.google.android.gms.ads;

/**
 * Stand-in for the ad listener of the ads library, which no registry here serves. Every callback
 * does nothing unless a subclass overrides it: a() the ad loaded, a(int) it failed, b() it opened,
 * c() it closed, d() the user left the app.
 */
public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
