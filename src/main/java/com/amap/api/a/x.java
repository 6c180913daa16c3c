package com.amap.api.a;

/** Map-wide settings. */
public class x {
  /** Highest zoom level. */
  public static int c = 18;
  /** Lowest zoom level. */
  public static int d = 3;
  /** Scrolling is on. */
  public static boolean k = true;
}
