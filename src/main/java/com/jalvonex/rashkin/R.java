package com.jalvonex.rashkin;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2130837506;

    public static int purple_200 = 2130837511;

    public static int purple_500 = 2130837512;

    public static int purple_700 = 2130837513;

    public static int teal_200 = 2130837514;

    public static int teal_700 = 2130837515;

    public static int white = 2130837518;
  }

  public static final class drawable {
    private drawable() {}

    public static int rashkin_icon = 2130968596;

    public static int video_1 = 2130968597;

    public static int video_10 = 2130968598;

    public static int video_2 = 2130968599;

    public static int video_3 = 2130968600;

    public static int video_4 = 2130968601;

    public static int video_5 = 2130968602;

    public static int video_6 = 2130968603;

    public static int video_7 = 2130968604;

    public static int video_8 = 2130968605;

    public static int video_9 = 2130968606;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131230721;
  }

  public static final class style {
    private style() {}

    public static int Theme_Rashkin = 2131296266;
  }
}
