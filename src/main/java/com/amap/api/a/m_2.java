package com.amap.api.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

/** Map tiles. */
class m_2 {
  private static Bitmap placeholder;

  /** The plain tile drawn where no image is loaded: one solid light grey square. */
  static synchronized Bitmap c() {
    if (placeholder == null) {
      placeholder = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
      placeholder.eraseColor(Color.rgb(0xE8, 0xE4, 0xDC));
    }
    return placeholder;
  }

  /** A tile of the grid: column, row and level; where it shows and its bitmap. */
  static class a {
    final int a;
    final int b;
    final int c;
    /** Screen position of its top-left corner. */
    PointF f;
    /** Index of its bitmap in the cache, < 0 for none. */
    int g;

    a(int x, int y, int zoom, int g) {
      a = x;
      b = y;
      c = zoom;
      this.g = g;
    }

    @Override
    public boolean equals(Object object) {
      if (!(object instanceof a)) {
        return false;
      }
      a that = (a) object;
      return a == that.a && b == that.b && c == that.c;
    }

    @Override
    public int hashCode() {
      return (a * 31 + b) * 31 + c;
    }
  }
}
