package com.renvomex.game;

import com.google.android.gms.ads.a_2;

/**
 * Adds no overrides, so it keeps every default callback of its base class.
 */
final class SilentAdListener extends a_2 {}
