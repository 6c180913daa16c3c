/*
 * Named map layer that draws its list of positioned tiles onto a canvas. Each tile's bitmap comes
 * from m by the tile's index g, or from the shared m_2.c() bitmap when g is negative. Two layers
 * are equal when their names in a match.
 */
package com.amap.api.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.Iterator;

public class as extends at {

  public String a = "";
  public int b = 18;
  public int c = 3;
  public boolean d = true;
  public boolean e = true; // draw the placeholder bitmap for tiles without a level
  public boolean f = false;
  public boolean g = false;

  public boolean h = false;
  public long i = 0;

  public ce j = null;
  public int k = -1;
  public String l = "";

  p m = null;
  q n = null;

  br<m_2.a> o = null;

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof as)) {
      return false;
    }
    as that = (as) object;
    return a.equals(that.a);
  }

  @Override
  public int hashCode() {
    return k;
  }

  @Override
  public String toString() {
    return a;
  }

  protected void a(Canvas c) {
    if (o != null) {
      Iterator<m_2.a> iterator = o.iterator();
      while (iterator.hasNext()) {
        m_2.a next = iterator.next();
        Bitmap bitmap = null;
        // A negative g marks a tile with no index yet; it is drawn with the placeholder only when
        // e is set, and skipped otherwise.
        if (next.g < 0) {
          if (e) {
            bitmap = m_2.c();
          } else {
            continue;
          }
        } else {
          bitmap = m.a(next.g);
        }
        PointF position = next.f;
        // A tile with no bitmap or no screen position f is skipped rather than failing.
        if (bitmap != null && position != null) {
          c.drawBitmap(bitmap, position.x, position.y, null);
        }
      }
    }
  }
}
