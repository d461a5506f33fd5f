package com.android.ctrip.gs;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.ctrip.gs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ctrip";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "3.0.1";

  public static final boolean IS_FLAG_ENABLED = false;
}
