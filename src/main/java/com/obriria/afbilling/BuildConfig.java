package com.obriria.afbilling;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obriria.afbilling";
  public static final String BUILD_TYPE = "release";
}
