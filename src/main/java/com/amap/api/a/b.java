package com.amap.api.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/** The map view: shows the tiles of its map core; D-pad keys pan it. */
public class b extends View {
  final bg a;

  public b(Context context, AttributeSet attrs) {
    super(context, attrs);
    a = new bg(this);
    setFocusable(true);
    setOnKeyListener(a.e);
  }

  /** The map's controller: centre, zoom and moves. */
  public av t() {
    return a.e;
  }

  /** A zoom level clamped to the map's range. */
  public int a(int zoom) {
    return Math.max(a.b_3.b(), Math.min(a.b_3.a(), zoom));
  }

  /** The projection between screen pixels and points. */
  public bg.d s() {
    return a.d_2;
  }

  /** Map plane to screen: the map is drawn unrotated, so the two are the same. */
  public PointF b(PointF point) {
    return new PointF(point.x, point.y);
  }

  /** Screen to map plane. */
  public PointF c(PointF point) {
    return new PointF(point.x, point.y);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    a.h.a(new Point(w / 2, h / 2));
    a.b_3.a(false, false);
    if (a.e.a() > 0 && a.e.b() > 0) {
      a.e.a(a.e.a(), a.e.b());
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    a.f.a(canvas);
  }
}
