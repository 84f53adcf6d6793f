package com.google.android.gms.common;

/**
 * Stand-in for the Google Play services connection result, which no package registry serves.
 */
public class ConnectionResult {
}
