package com.dalvivo.bar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalvivo.bar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1";
  public static final boolean LOG_DEBUG = BuildConfig.DEBUG;
}
