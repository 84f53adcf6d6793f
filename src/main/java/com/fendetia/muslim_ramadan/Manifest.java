/*
 * Holds a permission name string as a constant for use elsewhere in the app.
 */
package com.fendetia.muslim_ramadan;

public final class Manifest { 
  public static final class permission {
    public static final String MAPS_RECEIVE = "in.wptrafficanalyzer.locationnearby.permission.MAPS_RECEIVE";
  }
}
