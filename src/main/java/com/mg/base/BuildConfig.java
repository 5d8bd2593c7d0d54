package com.mg.base;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String BASE_PACKAGE = "com.mg.base";
  public static final String BUILD_TYPE = "release";
}
