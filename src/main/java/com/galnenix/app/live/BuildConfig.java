package com.galnenix.app.live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galnenix.app.math";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "math";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.4.1";
  public static final String app = "student";
  public static final String channel = "math";
  public static final boolean testMode = false;
  public static final boolean BaiDu = false;
}
