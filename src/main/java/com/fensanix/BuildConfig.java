package com.fensanix;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String FLAVOR = "bluestar";

  public static final Integer version = Integer.parseInt("341");

  public static final String gatewayUrl = "https://api.operator.example";

  public static final String APPLICATION_ID = "com.example.operator";

  public static final String BUILD_HASH = "ec652606742197479ba136eb1c362d0ff92904f8";

  public static final String BUILD_TYPE = "release";

  public static final String OPERATOR = "bluestar";

  public static final String CONFIG_API = "https://api.operator.example/";

  public static final String ENVIRONMENT = "production";

  public static final int VERSION_CODE = 54452;

  public static final String VERSION_NAME = "112";
}
