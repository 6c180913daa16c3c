/*
 * Converts between latitude/longitude, spherical Mercator metres and screen pixels for a tile map,
 * and lists the 256-pixel tiles that cover the view. a() must run first: it applies optional
 * settings from i, builds the per-level resolution table h, projects the default center into j,
 * and sets the screen center l and the wrap bounds m. Scrolling moves j in projected metres and
 * wraps it at those bounds. The conversion methods take anchor, center and resolution as arguments
 * instead of reading the fields.
 */
package com.amap.api.a;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

class ba {
  // default center longitude
  private double centerLongitude = 116.39716;

  // default center latitude
  private double centerLatitude = 39.91669;
  // resolution at zoom level 0
  double a = 156543.0339;

  // tile row origin: 0 counts rows down from d, 1 counts rows up from c
  int b = 0;
  // projected extent
  double c = -2.003750834E07;
  double d = 2.003750834E07;

  // minimum and maximum zoom level
  public int e = x.d;
  public int f = x.c;
  // zoom level of the tiles
  public int g = 10;

  // resolution per zoom level
  public double[] h = null;

  public bb i = null;
  /**
   * Map center in projected coordinates.
   */
  public ac j = null;
  public ac k = null;

  // screen center
  public Point l = null;
  // 投影坐标的回绕范围
  public a m = null;
  bg.d n = null;

  // degrees to radians
  private double degreesToRadians = 0.01745329251994329;

  public ba(bg.d viewport) {
    this.n = viewport;
  }

  /**
   * Only positive center and resolution values and non-negative level values from i replace the
   * defaults; the row origin b and the extent c and d are copied as given.
   */
  public void a() {

    if (i != null) {
      if (i.a > 0) {
        centerLongitude = i.a;
      }
      if (i.b > 0) {
        centerLatitude = i.b;
      }

      if (i.c > 0) {
        a = i.c;
      }
      b = i.d;
      c = i.e;
      d = i.f;

      if (i.g >= 0) {
        e = i.g;
      }
      if (i.h >= 0) {
        f = i.h;
      }

      if (i.i >= 0) {
        g = i.i;
      }
    }

    // h has f + 1 entries, so any level used to index it, such as g or pZoom, must lie between 0
    // and f.
    h = new double[f + 1];

    for (int i = 0; i <= f; i++) {
      // Each level halves the resolution: level 0 is a, level 1 is a/2, and level 10 is a/1024
      // metres per pixel. power returns an int, which holds exact powers of two only up to level
      // 30.
      h[i] = a / power(2, i);
    }

    j = a(new ac(centerLatitude, centerLongitude, true));
    k = j.g();

    // The screen center is half of n.c() and n.d(); for example, 480 and 800 give (240, 400).
    l = new Point(n.c() / 2, n.d() / 2);

    // The wrap bounds span one full world, about 40075016 metres, on each axis.
    m = new a();
    m.a = -2.0037508E07F;
    m.b = 2.0037508E07F;
    m.c = 2.0037508E07F;
    m.d = -2.0037508E07F;
  }

  public void a(Point screenCenter) {
    this.l = screenCenter;
  }

  private int power(int base, int n) {
    int result = 1;
    for (int i = 0; i < n; i++) {
      result = result * base;
    }
    return result;
  }

  /**
   * The input is read as microdegrees, with b() as latitude and a() as longitude, and the result
   * is in metres. For example, latitude 0 and longitude 180 give x = 20037508.34 and y = 0. A null
   * input returns null.
   */
  public ac a(ac point) {
    if (point == null) {
      return null;
    }
    double lat = point.b() / 1E6;
    double lon = point.a() / 1E6;
    double m_x = 2.003750834E07 * lon / 180;
    double m_y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180);
    m_y = 2.003750834E07 * m_y / 180;
    return new ac(m_y, m_x, false);
  }

  PointF a(ac point, ac anchor, Point center, double resolution) {
    PointF pt = new PointF();
    // Screen y grows downward, so northward metres are subtracted. For example, a point 512 m east
    // of the anchor at resolution 2 lands 256 px right of center.x.
    pt.x = (float) ((point.e() - anchor.e()) / resolution + center.x);
    pt.y = (float) (center.y - (point.f() - anchor.f()) / resolution);
    return pt;
  }

  public ac b(ac point) {
    // This is the inverse of a(ac); the result is truncated to whole microdegrees.
    float lon = (float) (point.e() * 180.0 / 2.003750834E07);
    float lat = (float) (180 / Math.PI * (2 * Math.atan(Math.exp((float) (point.f() * 180 / 2.003750834E07)
        * Math.PI / 180)) - Math.PI / 2));
    return new ac((int) (lat * 1E6), (int) (lon * 1E6));
  }

  /**
   * 将屏幕坐标转换为经纬度。
   *
   * @param pixel 屏幕坐标
   * @return 经纬度
   */
  public ac a(PointF pixel, ac anchor, Point center, double resolution, a mapBounds) {
    ac mc = b(pixel, anchor, center, resolution, mapBounds);
    return b(mc);
  }

  ac b(PointF pixel, ac anchor, Point center, double resolution, a mapBounds) {

    // After the n.g().c transform, the pixel offset from the center is scaled to metres around the
    // anchor. Each wrap loop then adds or subtracts one full span until the value lies within the
    // bounds. For example, mx = 2.1E7 becomes 2.1E7 - 4.0075016E7 = -1.9075016E7.
    PointF actual = n.g().c(pixel);
    float x = actual.x - center.x;
    float y = actual.y - center.y;

    double mx = x * resolution + anchor.e();
    double my = anchor.f() - y * resolution;

    // 处理Wrap
    while (mx < mapBounds.a) {
      mx += mapBounds.b - mapBounds.a;
    }

    while (mx > mapBounds.b) {
      mx -= mapBounds.b - mapBounds.a;
    }

    while (my < mapBounds.d) {
      my += mapBounds.c - mapBounds.d;
    }

    while (my > mapBounds.c) {
      my -= mapBounds.c - mapBounds.d;
    }

    return new ac(my, mx, false);
  }

  /**
   * change geo point to screen pixel
   *
   * @param point
   * @return
   */
  public PointF b(ac point, ac anchor, Point center, double resolution) {
    PointF mc = a(a(point), anchor, center, resolution);

    return n.g().b(mc);
  }

  /**
   * 计算瓦片地图可见范围内的所有瓦片.
   */
  public ArrayList<m_2.a> a(ac anchor, int zoom, final int viewWidth, final int viewHeight) {
    // The resolution comes from the tile level g. The int cast truncates the tile index, and x
    // becomes the left edge of that tile in metres.
    double resolution = h[g];
    // Anchor tile, which will be the center of the first circle
    int centerTileXIndex = (int) ((anchor.e() - c) / (resolution * 256));
    double x = c + centerTileXIndex * 256 * resolution;

    double y = 0;

    int centerTileYIndex = 0;

    // When b is 0, rows count down from the top d and y is the row's top edge. When b is 1, rows
    // count up from c, so the top edge is row index + 1.
    if (b == 0) {
      centerTileYIndex = (int) ((d - anchor.f()) / (resolution * 256));
      y = d - centerTileYIndex * 256 * resolution;
    } else if (b == 1) {
      centerTileYIndex = (int) ((anchor.f() - c) / (resolution * 256));
      y = c + (centerTileYIndex + 1) * 256 * resolution;
    }

    // anchorScreen is the screen position of the center tile's top-left corner; every other tile
    // is placed relative to it.
    PointF anchorScreen = a(new ac(y, x, false), anchor, l, resolution);

    m_2.a centerMark = new m_2.a(centerTileXIndex, centerTileYIndex, g, -1);
    centerMark.f = anchorScreen;
    ArrayList<m_2.a> result = new ArrayList<m_2.a>();
    result.add(centerMark);

    // The loop grows square rings around the center tile. Each step adds the full rows above and
    // below, then the left and right columns without their corners. It stops at the first ring in
    // which no tile is visible. The center tile is always included.
    int step = 1;
    while (true) {
      boolean flag = false;
      for (int i = centerTileXIndex - step; i <= centerTileXIndex + step; i++) {
        PointF tmpPoint = a(i, centerTileYIndex + step, centerTileXIndex, centerTileYIndex, anchorScreen,
            viewWidth, viewHeight);
        if (tmpPoint != null) {
          m_2.a currTile = new m_2.a(i, centerTileYIndex + step, g, -1);
          currTile.f = tmpPoint;
          result.add(currTile);
          flag = true;
        }
        tmpPoint = a(i, centerTileYIndex - step, centerTileXIndex, centerTileYIndex, anchorScreen, viewWidth,
            viewHeight);
        if (tmpPoint != null) {
          m_2.a currTile = new m_2.a(i, centerTileYIndex - step, g, -1);
          currTile.f = tmpPoint;
          result.add(currTile);
          flag = true;
        }
      }

      for (int i = centerTileYIndex + step - 1; i > centerTileYIndex - step; i--) {
        PointF tmpPoint = a(centerTileXIndex + step, i, centerTileXIndex, centerTileYIndex, anchorScreen,
            viewWidth, viewHeight);
        if (tmpPoint != null) {
          m_2.a currTile = new m_2.a(centerTileXIndex + step, i, g, -1);
          currTile.f = tmpPoint;
          result.add(currTile);
          flag = true;
        }
        tmpPoint = a(centerTileXIndex - step, i, centerTileXIndex, centerTileYIndex, anchorScreen, viewWidth,
            viewHeight);
        if (tmpPoint != null) {
          m_2.a currTile = new m_2.a(centerTileXIndex - step, i, g, -1);
          currTile.f = tmpPoint;
          result.add(currTile);
          flag = true;
        }
      }

      if (flag) {
        step++;
        continue;
      } else {
        break;
      }
    }

    return result;

  }

  PointF a(int nextTileXIndex, int nextTileYIndex, int centerTileXIndex, int centerTileYIndex,
      PointF anchorScreen, int viewWidth, int viewHeight) {
    PointF tmpPoint = new PointF();
    tmpPoint.x = anchorScreen.x + (nextTileXIndex - centerTileXIndex) * 256;
    if (b == 0) {
      tmpPoint.y = anchorScreen.y + (nextTileYIndex - centerTileYIndex) * 256;
    } else if (b == 1) {
      tmpPoint.y = anchorScreen.y - (nextTileYIndex - centerTileYIndex) * 256;
    }
    // A tile wholly outside the view is dropped, and merely touching an edge also counts as
    // outside. For example, x = -256 gives x + 256 = 0, so the method returns null.
    if (tmpPoint.x + 256 <= 0 || tmpPoint.x >= viewWidth || tmpPoint.y + 256 <= 0
        || tmpPoint.y >= viewHeight) {
      return null;
    }
    return tmpPoint;
  }

  /**
   * Scroll the GeoPoint the based on the distance between the touch points start and end on the
   * screen.
   *
   * @param start  screen pixels
   * @param end    screen pixels
   * @param pZoom
   */
  public void a(PointF start, PointF end, int pZoom) {

    // get the scale at current zoom
    double resolution = h[pZoom];

    // Both touch points are converted with the same anchor j, so their difference is a distance in
    // metres. This end-minus-start difference is added to the center and wrapped like the other
    // coordinates.
    ac startGeo = b(start, j, l, resolution, m);
    ac endGeo = b(end, j, l, resolution, m);

    double dx = endGeo.e() - startGeo.e();
    double dy = endGeo.f() - startGeo.f();
    double xCenter = j.e() + dx;
    double yCenter = j.f() + dy;

    while (xCenter < m.a) {
      xCenter += m.b - m.a;
    }

    while (xCenter > m.b) {
      xCenter -= m.b - m.a;
    }

    while (yCenter < m.d) {
      yCenter += m.c - m.d;
    }

    while (yCenter > m.c) {
      yCenter -= m.c - m.d;
    }

    // j is changed in place through its setters, with b for y and a for x, so every holder of this
    // object sees the new center.
    j.b(yCenter);
    j.a(xCenter);

  }

  static class a {
    float a; // min x
    float b; // max x
    float c; // max y
    float d; // min y
  }

  /** Great-circle distance in meters between two points. */
  public float a(ac point1, ac point2) {
    double lon1 = y.a(point1.c());
    double lat1 = y.a(point1.d());
    double lon2 = y.a(point2.c());
    double lat2 = y.a(point2.d());

    // The multiplication treats the values from y.a as degrees.
    lon1 *= degreesToRadians;
    lat1 *= degreesToRadians;
    lon2 *= degreesToRadians;
    lat2 *= degreesToRadians;
    double[] XYZ1 = new double[3];
    double[] XYZ2 = new double[3];
    XYZ1[0] = Math.cos(lon1) * Math.cos(lat1);
    XYZ1[1] = Math.cos(lat1) * Math.sin(lon1);
    XYZ1[2] = Math.sin(lat1);

    XYZ2[0] = Math.cos(lat2) * Math.cos(lon2);
    XYZ2[1] = Math.cos(lat2) * Math.sin(lon2);
    XYZ2[2] = Math.sin(lat2);

    // The points are unit vectors, so this is the straight chord between them.
    double dist = Math.sqrt((XYZ1[0] - XYZ2[0]) * (XYZ1[0] - XYZ2[0]) + (XYZ1[1] - XYZ2[1])
        * ((XYZ1[1] - XYZ2[1])) + (XYZ1[2] - XYZ2[2]) * (XYZ1[2] - XYZ2[2]));

    // The arc is asin(chord / 2) times the Earth's diameter in metres. For antipodal points the
    // chord is 2, and asin(1) = π/2 gives about 20015 km.
    return (float) (Math.asin(dist / 2) * 12742001.5798544);
  }

}
