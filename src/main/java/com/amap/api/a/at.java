package com.amap.api.a;

import android.graphics.Canvas;

/** A layer of the map that draws itself onto the map view's canvas. */
public abstract class at {
  protected abstract void a(Canvas c);
}
