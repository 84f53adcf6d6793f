/*
 * Holds a shared log tag string for the form framework.
 */
package com.sylario.formframeworks.utils;

public class C {

  public static final String TAG = "BlissForms";
}
