package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's native express ad view, as a type alone.
 */
public class NativeExpressAdView {
}
