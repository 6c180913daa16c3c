package com.amap.api.a;

/**
 * Settings of a tile grid, read by {@link ba#a()} in place of its defaults: centre longitude a and
 * latitude b, resolution at level 0 c, row origin d, projected extent e to f, lowest and highest
 * level g and h, tile level i.
 */
public class bb {
  public double a;
  public double b;
  public double c;
  public int d;
  public double e = -2.003750834E07;
  public double f = 2.003750834E07;
  public int g = -1;
  public int h = -1;
  public int i = -1;
}
