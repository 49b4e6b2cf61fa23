package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the screen-view hit builder of the analytics library.
 */
public class f {
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "screenview");
		return hit;
	}
}
