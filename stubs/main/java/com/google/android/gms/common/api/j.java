package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the API client builder of the services library. Sign-in is not rebuilt: b() builds
 * no client.
 */
public class j {
	public j(Context context) {
	}

	public j a(String api) {
		return this;
	}

	public void b() {
	}
}
