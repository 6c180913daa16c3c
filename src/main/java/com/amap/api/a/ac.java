package com.amap.api.a;

/**
 * A map point: degrees in millionths (latE6, lonE6) and its spherical Mercator metres (x, y). A
 * point made from Mercator values alone has no degrees (Long.MIN_VALUE).
 */
public class ac {
  private long latE6 = Long.MIN_VALUE;
  private long lonE6 = Long.MIN_VALUE;
  private double mx;
  private double my;

  /** Degrees (latitude, longitude) when geographic, else Mercator (y, x). */
  public ac(double latOrY, double lonOrX, boolean geographic) {
    if (geographic) {
      set(Math.round(latOrY * 1E6), Math.round(lonOrX * 1E6));
    } else {
      my = latOrY;
      mx = lonOrX;
    }
  }

  public ac(int latE6, int lonE6) {
    set(latE6, lonE6);
  }

  private ac() {
  }

  private void set(long latE6, long lonE6) {
    this.latE6 = latE6;
    this.lonE6 = lonE6;
    mx = 2.003750834E07 * y.a(lonE6) / 180;
    my = Math.log(Math.tan((90 + y.a(latE6)) * Math.PI / 360)) / (Math.PI / 180) * 2.003750834E07 / 180;
  }

  public int a() {
    return (int) lonE6;
  }

  public int b() {
    return (int) latE6;
  }

  public long c() {
    return lonE6;
  }

  public long d() {
    return latE6;
  }

  public double e() {
    return mx;
  }

  public double f() {
    return my;
  }

  public ac g() {
    ac copy = new ac();
    copy.latE6 = latE6;
    copy.lonE6 = lonE6;
    copy.mx = mx;
    copy.my = my;
    return copy;
  }

  /** Sets Mercator x; the point then has Mercator values only. */
  public void a(double x) {
    mx = x;
    latE6 = lonE6 = Long.MIN_VALUE;
  }

  /** Sets Mercator y; the point then has Mercator values only. */
  public void b(double y) {
    my = y;
    latE6 = lonE6 = Long.MIN_VALUE;
  }
}
