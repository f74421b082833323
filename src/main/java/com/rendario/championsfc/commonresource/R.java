package com.rendario.championsfc.commonresource;

public final class R {
  private R() {}

  public static final class mipmap {
    private mipmap() {}

    public static final int copyright_content = 0x7f0c0001;

    public static final int game_icon = 0x7f0c0003;

    public static final int splash_content = 0x7f0c0005;
  }

  public static final class string {
    private string() {}

    public static final int gala_app_name = 0x7f0e0029;
  }
}
