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
  private bg map;

  private b zoomAnimator;
  private a moveAnimator;

  /**
   * Latitude span stored by {@link #a(int, int)} while the view has no size yet.
   */
  private int latSpanE6 = 0;
  /**
   * Longitude span stored by {@link #a(int, int)} while the view has no size yet.
   */
  private int lonSpanE6 = 0;
  /**
   * When set, the next scroll request is ignored.
   */
  private boolean skipNextScroll;

  av(bg map) {
    this.map = map;
    skipNextScroll = false;
    zoomAnimator = new b();
    moveAnimator = new a();
  }

  /**
   * @return the stored latitude span.
   */
  public int a() {
    return latSpanE6;
  }

  /**
   * @return the stored longitude span.
   */
  public int b() {
    return lonSpanE6;
  }

  /**
   * Sets the stored latitude span.
   *
   * @param latSpanE6 the new value.
   */

  public void a(int latSpanE6) {
    this.latSpanE6 = latSpanE6;
  }

  /**
   * Sets the stored longitude span.
   *
   * @param lonSpanE6 the new value.
   */

  public void b(int lonSpanE6) {
    this.lonSpanE6 = lonSpanE6;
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
    map.b_3.a(center);
  }

  /**
   * Sets the zoom level.
   *
   * @param zoomLevel the requested zoom level
   * @return the actual new zoom level set.
   */
  public int c(int zoomLevel) {

    int newZoomLevel = map.b_3.g().a(zoomLevel);
    map.b_3.a(newZoomLevel);

    try {
      if (map.g.q().a()) {
        map.g.K();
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
      int min = map.b_3.b();
      int max = map.b_3.a();
      int targetZoom;
      int oldZoom = map.b_3.e();
      int oldLonSpanE6 = map.a.b();
      int oldLatSpanE6 = map.a.a();
      if (oldLatSpanE6 == 0 && oldLonSpanE6 == 0) {
        this.latSpanE6 = latSpanE6;
        this.lonSpanE6 = lonSpanE6;
      } else {
        float latRatio = (float) latSpanE6 / oldLatSpanE6;
        float lonRatio = (float) lonSpanE6 / oldLonSpanE6;
        float ratio = Math.max(latRatio, lonRatio);

        if (ratio > 1) {
          int zoomLevel = doublings(ratio);
          targetZoom = oldZoom - zoomLevel;
          if (targetZoom < min) {
            targetZoom = min;
          }
        } else if (ratio < 0.5) {
          // Zoom in when the requested span is less than half of the visible one.
          int zoomLevel = doublings(1 / ratio);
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
  private int doublings(float ratio) {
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
    return zoom(map.b_3.c() / 2, map.b_3.d() / 2, true, false, iSteps);
  }

  /**
   * Zooms out iSteps steps.
   *
   * @return {@code true} if the zoom level changed.
   */

  boolean e(int iSteps) {
    return zoom(map.b_3.c() / 2, map.b_3.d() / 2, false, false, iSteps);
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
    return zoom(x, y, true, true);
  }

  /**
   * Moves the center of the map to a specified point.
   *
   * @param target       is a GeoPoint with the new center of the map.
   * @param animDuration is the duration of the animation.
   */
  public void a(ac target, int animDuration) {
    moveAnimator.a(target, null, null, animDuration);
  }

  /**
   * Clears pending animations and stops the running move.
   */
  public void a(boolean jumpToFinish) {
    zoomAnimator.a();
    moveAnimator.a();
  }

  /**
   * Scrolls the map stated by the pixel values.
   *
   * @param deltaX Number of pixels to scroll the map in horizontal direction.
   * @param deltaY Number of pixel to scroll the map in vertical direction.
   */
  public void c(int deltaX, int deltaY) {
    if (skipNextScroll) {
      skipNextScroll = false;
    } else {
      if (deltaX != 0 || deltaY != 0) {
        if (x.k) {
          PointF p0 = new PointF(0, 0);
          PointF p1 = new PointF(deltaX, deltaY);
          map.h.a(p0, p1, map.b_3.e());
        }
        map.b_3.a(false, false);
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
    zoomAnimator.a(centerX, centerY, zoom, isZoom, isBegin);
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
  private boolean zoom(int centerX, int centerY, boolean zoomIn, boolean releaseDoubleFlag, int steps) {
    boolean ret = false;

    int newZoomStep;
    if (zoomIn) {
      newZoomStep = map.b_3.e() + steps;
    } else {
      newZoomStep = map.b_3.e() - steps;
    }

    newZoomStep = map.b_3.g().a(newZoomStep);

    if (newZoomStep != map.b_3.e()) {
      a(centerX, centerY, newZoomStep, zoomIn, releaseDoubleFlag);
      ret = true;
    }

    try {
      if (map.g.q().a()) {
        map.g.K();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return ret;
  }

  private boolean zoom(int centerX, int centerY, boolean zoomIn, boolean releaseDoubleFlag) {
    return zoom(centerX, centerY, zoomIn, releaseDoubleFlag, 1);
  }

  class b implements Animation.AnimationListener {

    private LinkedList<Animation> queued = new LinkedList<Animation>();
    private boolean running = false;
    private ci zoomAnimation = null;

    public void a() {
      queued.clear();
    }

    public void a(int centerX, int centerY, int zoom, boolean isZoom, boolean isBegin) {

      if (!isZoom) {
        zoomOut(zoom, centerX, centerY, isBegin);
      } else {
        zoomIn(zoom, centerX, centerY, isBegin);
      }
    }

    private void zoomOut(int zoom, int centerX, int centerY, boolean released) {
      if (zoomAnimation == null) {
        zoomAnimation = new ci(av.this.map.b_3.g(), this);
      }

      zoomAnimation.j = released;
      zoomAnimation.i = zoom;
      zoomAnimation.a(zoom, false, centerX, centerY);
      running = true;
    }

    private void zoomIn(int zoom, int centerX, int centerY, boolean released) {

      if (zoomAnimation == null) {
        zoomAnimation = new ci(av.this.map.b_3.g(), this);
      }

      zoomAnimation.i = zoom;
      zoomAnimation.j = released;
      if (zoomAnimation.j) {
        Point centerPoint = new Point(centerX, centerY);
        ac geoPoint = av.this.map.b_3.g().s().a(centerX, centerY);
        av.this.map.h.j = av.this.map.h.a(geoPoint);
        av.this.map.h.a(centerPoint);
      }

      zoomAnimation.a(zoom, true, centerX, centerY);
      running = true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      com.amap.api.a.b mapView = av.this.map.b_3.g();
      if (queued.size() == 0) {
        running = false;
        av.this.map.d_2.a();
      } else {
        mapView.startAnimation(queued.remove());
      }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }

  class a implements cb {

    private ca move = null;
    private Message message = null;
    private Runnable runWhenDone = null;

    public void a(ac point, Message message, Runnable runWhenDone, int animDuration) {
      av.this.map.c_2.a = true;
      av.this.map.h.k = point.g();
      a();
      move = newMove(point, animDuration);
      this.message = message;
      this.runWhenDone = runWhenDone;
      move.c();
    }

    private ca newMove(ac point, int animDuration) {
      int duration = animDuration < 500 ? 500 : animDuration;
      return new ca(duration, 10, av.this.map.h.j, point, animDuration, this);
    }

    private void clear() {
      move = null;
      message = null;
      runWhenDone = null;
    }

    public void a() {
      if (move != null) {
        move.d();
      }
    }

    @Override
    public void a(ac centerSnapshot) {
      if (centerSnapshot != null) {
        if (centerSnapshot.d() != Long.MIN_VALUE && centerSnapshot.c() != Long.MIN_VALUE) {
          av.this.a(centerSnapshot);
        } else {
          ac center = av.this.map.h.b(centerSnapshot);
          av.this.a(center);
        }
      }
    }

    @Override
    public void b() {
      if (message != null) {
        message.getTarget().sendMessage(message);
      }
      if (runWhenDone != null) {
        runWhenDone.run();
      }
      clear();
      if (av.this.map.c_2 != null) {
        av.this.map.c_2.a = false;
      }
    }

  }
}
