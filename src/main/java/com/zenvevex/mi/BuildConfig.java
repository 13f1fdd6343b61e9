package com.zenvevex.mi;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zenvevex.mi";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "GameRelease";

  public static final int VERSION_CODE = 13;

  public static final String VERSION_NAME = "189.1.12.3018";
}
