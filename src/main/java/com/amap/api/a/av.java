package com.amap.api.a;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import java.util.LinkedList;

/**
 * Key panning, zooming and animated moves of the map.
 */
public final class av implements View.OnKeyListener {
  private bg c;

  private b e;
  private a f;

  /**
   * Latitude span stored by {@link #a(int, int)} while the view has no size yet.
   */
  private int a = 0;
  /**
   * Longitude span stored by {@link #a(int, int)} while the view has no size yet.
   */
  private int b = 0;
  /**
   * When set, the next scroll request is ignored.
   */
  private boolean d;

  av(bg map) {
    this.c = map;
    d = false;
    e = new b();
    f = new a();
  }

  /**
   * @return the stored latitude span.
   */
  public int a() {
    return a;
  }

  /**
   * @return the stored longitude span.
   */
  public int b() {
    return b;
  }

  /**
   * Sets the stored latitude span.
   *
   * @param x the new value.
   */

  public void a(int x) {
    this.a = x;
  }

  /**
   * Sets the stored longitude span.
   *
   * @param y the new value.
   */

  public void b(int y) {
    this.b = y;
  }

  /**
   * Pans the map by 10 pixels when a D-pad key is pressed.
   */

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean handled = false;

    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      handled = true;
      switch (keyCode) {
        // Control pad keys.
        case KeyEvent.KEYCODE_DPAD_LEFT:
          c(-10, 0);
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          c(10, 0);
          break;
        case KeyEvent.KEYCODE_DPAD_UP:
          c(0, -10);
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          c(0, 10);
          break;
        default:
          handled = false;
      }
    }
    return handled;
  }

  /**
   * Centers the map on the specified point.
   *
   * @param center the new center point.
   */
  public void a(ac center) {
    c.b_3.a(center);
  }

  /**
   * Sets the zoom level.
   *
   * @param zoomLevel the requested zoom level
   * @return the actual new zoom level set.
   */
  public int c(int zoomLevel) {

    int newZoomLevel = c.b_3.g().a(zoomLevel);
    int oldTileLevel = c.h.g;
    c.b_3.a(newZoomLevel);

    try {
      if (c.g.q().a()) {
        c.g.K();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return newZoomLevel;
  }

  /**
   * Zooms in or out (if needed) in order to make a span of latitude and longitude visible. While
   * the view has no size yet, the spans are only stored.
   *
   * @param latSpanE6 the span of the latitude in microdegrees
   * @param lonSpanE6 the span of the longitude in microdegrees
   */
  public void a(int latSpanE6, int lonSpanE6) {

    if (latSpanE6 > 0 && lonSpanE6 > 0) {
      int min = c.b_3.b();
      int max = c.b_3.a();
      int targetZoom;
      int oldZoom = c.b_3.e();
      int oldLonSpanE6 = c.a.b();
      int oldLatSpanE6 = c.a.a();
      if (oldLatSpanE6 == 0 && oldLonSpanE6 == 0) {
        a = latSpanE6;
        b = lonSpanE6;
      } else {
        float latRatio = (float) latSpanE6 / oldLatSpanE6;
        float lonRatio = (float) lonSpanE6 / oldLonSpanE6;
        float ratio = Math.max(latRatio, lonRatio);

        if (ratio > 1) {
          int zoomLevel = a(ratio);
          targetZoom = oldZoom - zoomLevel;
          if (targetZoom < min) {
            targetZoom = min;
          }
        } else if (ratio < 0.5) {
          // Zoom in when the requested span is less than half of the visible one.
          int zoomLevel = a(1 / ratio);
          targetZoom = oldZoom + zoomLevel - 1;
          if (targetZoom >= max) {
            targetZoom = max;
          }
        } else {
          targetZoom = oldZoom;
        }
        c(targetZoom);
      }
    }
  }

  // number of doublings, starting at 1, needed to exceed ratio
  private int a(float ratio) {
    int i = 0;
    int limit = 1;
    int result = 1;
    while (true) {
      if (limit > ratio) {
        result = i;
        break;
      }
      i = i + 1;
      limit = 2 * limit;
    }
    return result;
  }

  /**
   * Zooms in one step.
   *
   * @return {@code true} if the zoom level changed.
   */

  public boolean c() {
    return d(1);
  }

  /**
   * Zooms in iSteps steps.
   *
   * @return {@code true} if the zoom level changed.
   */

  boolean d(int iSteps) {
    return a(c.b_3.c() / 2, c.b_3.d() / 2, true, false, iSteps);
  }

  /**
   * Zooms out iSteps steps.
   *
   * @return {@code true} if the zoom level changed.
   */

  boolean e(int iSteps) {
    return a(c.b_3.c() / 2, c.b_3.d() / 2, false, false, iSteps);
  }

  /**
   * Zooms out one step.
   *
   * @return {@code true} if the zoom level changed.
   */

  public boolean d() {
    return e(1);
  }

  /**
   * Zooms in one step around the given screen point.
   *
   * @param x X-coordinate of the zoom center
   * @param y Y-coordinate of the zoom center
   * @return {@code true} if the zoom level changed.
   */
  public boolean b(int x, int y) {
    boolean ret = a(x, y, true, true);
    return ret;
  }

  /**
   * Moves the center of the map to a specified point.
   *
   * @param target       is a GeoPoint with the new center of the map.
   * @param animDuration is the duration of the animation.
   */
  public void a(ac target, int animDuration) {
    f.a(target, null, null, animDuration);
  }

  /**
   * Clears pending animations and stops the running move.
   */
  public void a(boolean jumpToFinish) {
    e.a();
    f.a();
  }

  /**
   * Scrolls the map stated by the pixel values.
   *
   * @param deltaX Number of pixels to scroll the map in horizontal direction.
   * @param deltaY Number of pixel to scroll the map in vertical direction.
   */
  public void c(int deltaX, int deltaY) {
    if (d) {
      d = false;
    } else {
      if (deltaX != 0 || deltaY != 0) {
        if (x.k) {
          PointF p0 = new PointF(0, 0);
          PointF p1 = new PointF(deltaX, deltaY);
          c.h.a(p0, p1, c.b_3.e());
        }
        c.b_3.a(false, false);
      }
    }
  }

  /**
   * Starts a zoom or scroll animation.
   *
   * @param centerX centerX
   * @param centerY centerY
   * @param zoom    zoom
   * @param isZoom  isZoom
   * @param isBegin isBegin
   */
  public void a(int centerX, int centerY, int zoom, boolean isZoom, boolean isBegin) {
    e.a(centerX, centerY, zoom, isZoom, isBegin);
  }

  /**
   * Zooms In/Out into/out the given point.
   *
   * @param centerX           X-coordinate of the center of ZoomIn (out) screen
   * @param centerY           Y-coordinate of the center of ZoomIn (out) screen
   * @param zoomIn            Zoom In or Out
   * @param releaseDoubleFlag passed on to the zoom animation
   * @param steps             The number of zoom steps
   * @return true if the zoom level changed
   */
  private boolean a(int centerX, int centerY, boolean zoomIn, boolean releaseDoubleFlag, int steps) {
    boolean ret = false;

    int newZoomStep;
    if (zoomIn) {
      newZoomStep = c.b_3.e() + steps;
    } else {
      newZoomStep = c.b_3.e() - steps;
    }

    newZoomStep = c.b_3.g().a(newZoomStep);

    if (newZoomStep != c.b_3.e()) {
      a(centerX, centerY, newZoomStep, zoomIn, releaseDoubleFlag);
      ret = true;
    }

    try {
      if (c.g.q().a()) {
        c.g.K();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return ret;
  }

  private boolean a(int centerX, int centerY, boolean zoomIn, boolean releaseDoubleFlag) {
    return a(centerX, centerY, zoomIn, releaseDoubleFlag, 1);
  }

  class b implements Animation.AnimationListener {

    private LinkedList<Animation> b = new LinkedList<Animation>();
    private boolean c = false;
    private ci d = null;

    public void a() {
      b.clear();
    }

    public void a(int centerX, int centerY, int zoom, boolean isZoom, boolean isBegin) {

      if (!isZoom) {
        a(zoom, centerX, centerY, isBegin);
      } else {
        b(zoom, centerX, centerY, isBegin);
      }
    }

    private void a(int zoom, int centerX, int centerY, boolean released) {
      if (d == null) {
        d = new ci(av.this.c.b_3.g(), this);
      }

      d.j = released;
      d.i = zoom;
      d.a(zoom, false, centerX, centerY);
      c = true;
    }

    private void b(int zoom, int centerX, int centerY, boolean released) {

      if (d == null) {
        d = new ci(av.this.c.b_3.g(), this);
      }

      d.i = zoom;
      d.j = released;
      if (d.j) {
        Point centerPoint = new Point(centerX, centerY);
        ac geoPoint = av.this.c.b_3.g().s().a(centerX, centerY);
        av.this.c.h.j = av.this.c.h.a(geoPoint);
        av.this.c.h.a(centerPoint);
      }

      d.a(zoom, true, centerX, centerY);
      c = true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      com.amap.api.a.b mapView = av.this.c.b_3.g();
      if (b.size() == 0) {
        c = false;
        av.this.c.d_2.a();
      } else {
        mapView.startAnimation(b.remove());
      }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }

  class a implements cb {

    private ca b = null;
    private Message c = null;
    private Runnable d = null;

    public void a(ac point, Message message, Runnable runWhenDone, int animDuration) {
      av.this.c.c_2.a = true;
      av.this.c.h.k = point.g();
      a();
      b = a(point, animDuration);
      this.c = message;
      this.d = runWhenDone;
      b.c();
    }

    private ca a(ac point, int animDuration) {
      int duration = animDuration < 500 ? 500 : animDuration;
      ca task = new ca(duration, 10, av.this.c.h.j, point, animDuration, this);
      return task;
    }

    private void c() {
      b = null;
      c = null;
      d = null;
    }

    public void a() {
      if (b != null) {
        b.d();
      }
    }

    @Override
    public void a(ac centerSnapshot) {
      if (centerSnapshot != null) {
        if (centerSnapshot.d() != Long.MIN_VALUE && centerSnapshot.c() != Long.MIN_VALUE) {
          av.this.a(centerSnapshot);
        } else {
          ac center = av.this.c.h.b(centerSnapshot);
          av.this.a(center);
        }
      }
    }

    @Override
    public void b() {
      if (c != null) {
        c.getTarget().sendMessage(c);
      }
      if (d != null) {
        d.run();
      }
      c();
      if (av.this.c.c_2 != null) {
        av.this.c.c_2.a = false;
      }
    }

  }
}
