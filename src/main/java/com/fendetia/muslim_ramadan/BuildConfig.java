package com.fendetia.muslim_ramadan;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
