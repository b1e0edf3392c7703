package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' client: the signed-in connection that Games takes.
 */
public class GoogleApiClient {
}
