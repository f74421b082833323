package com.rendario.championsfc.aligames;

/**
 * 自动生成的构建参数类，无需手动修改
 *
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.rendario.championsfc.aligames";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5009352;
  public static final String VERSION_NAME = "5.9.352";

}
