package com.amap.api.a;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The map core of a map view: the projection (h), the controller (e), the tile layer (f) and the
 * state they share.
 */
public class bg {
  private final com.amap.api.a.b view;
  final d d_2 = new d();
  final ba h = new ba(d_2);
  final a a = new a();
  final b b_3 = new b();
  final c c_2 = new c();
  final g g = new g();
  final av e;
  final as f = new as();
  private final ar tiles = new ar();

  bg(com.amap.api.a.b view) {
    this.view = view;
    h.a();
    e = new av(this);
    f.o = tiles;
    f.m = new p();
  }

  /** The spans of latitude and longitude that the view shows, in millionths of a degree. */
  final class a {
    int a() {
      return d_2.d() == 0 ? 0 : d_2.a(0, 0).b() - d_2.a(0, d_2.d()).b();
    }

    int b() {
      return (int) Math.round(d_2.c() * h.h[h.g] * 180 / 2.003750834E07 * 1E6);
    }
  }

  /** The state the controller changes: centre, zoom level and tiles. */
  final class b {
    void a(ac center) {
      h.j = h.a(center);
      a(true, false);
    }

    void a(int zoom) {
      h.g = zoom;
    }

    int a() {
      return h.f;
    }

    int b() {
      return h.e;
    }

    int e() {
      return h.g;
    }

    int c() {
      return d_2.c();
    }

    int d() {
      return d_2.d();
    }

    com.amap.api.a.b g() {
      return view;
    }

    /** Lays out the tiles for the centre and zoom: new ones added once, gone ones removed. */
    void a(boolean moved, boolean zoomed) {
      if (c() == 0) {
        return;
      }
      ArrayList<m_2.a> visible = h.a(h.j, e(), c(), d());
      Iterator<m_2.a> shown = tiles.iterator();
      while (shown.hasNext()) {
        m_2.a tile = shown.next();
        int i = visible.indexOf(tile);
        if (i < 0) {
          tiles.a(tile);
        } else {
          tile.f = visible.get(i).f;
        }
      }
      for (m_2.a tile : visible) {
        tiles.b(tile);
      }
      view.invalidate();
    }
  }

  /** Set while an animated move runs. */
  final class c {
    boolean a;
  }

  /** The view port of the projection. */
  public final class d {
    int c() {
      return view.getWidth();
    }

    int d() {
      return view.getHeight();
    }

    com.amap.api.a.b g() {
      return view;
    }

    /** The point under a screen pixel. */
    public ac a(int x, int y) {
      return h.a(new PointF(x, y), h.j, h.l, h.h[h.g], h.m);
    }

    /** A zoom animation ended: the view centre becomes the centre again, and the tiles follow. */
    void a() {
      h.j = h.b(new PointF(c() / 2, d() / 2), h.j, h.l, h.h[h.g], h.m);
      h.a(new Point(c() / 2, d() / 2));
      b_3.a(false, true);
    }
  }

  /** Refreshes the tiles after a zoom request, once the view has a size. */
  final class g {
    g q() {
      return this;
    }

    boolean a() {
      return d_2.c() > 0;
    }

    void K() throws android.os.RemoteException {
      b_3.a(false, true);
    }
  }
}
