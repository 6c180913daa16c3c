package com.amap.api.a;

/** Coordinate helpers. */
public class y {
  /** Millionths of a degree to degrees. */
  public static double a(long e6) {
    return e6 / 1E6;
  }
}
