package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the API client of the services library, with only its builder. Sign-in is not
 * rebuilt: build() builds no client.
 */
public class GoogleApiClient {
	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public void build() {
		}
	}
}
