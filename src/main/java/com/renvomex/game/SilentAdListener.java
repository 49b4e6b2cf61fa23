/*
 * Ad listener that keeps every default callback as it is.
 */
package com.renvomex.game;

import com.google.android.gms.ads.AdListener;

final class SilentAdListener extends AdListener {}
