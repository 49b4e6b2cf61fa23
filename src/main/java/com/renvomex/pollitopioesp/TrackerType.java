/*
 * Keys for MyApplication's tracker cache; each selects its own analytics configuration.
 */
package com.renvomex.pollitopioesp;

public enum TrackerType {
	  APP_TRACKER,
	  GLOBAL_TRACKER,
	  ECOMMERCE_TRACKER,
	}
