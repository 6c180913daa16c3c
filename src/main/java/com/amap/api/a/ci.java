package com.amap.api.a;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Zoom animation: scales the map view about a point to the new level, which the map then takes
 * before the listener hears of the end.
 */
class ci implements Animation.AnimationListener {
  /** The zoom level to reach. */
  int i;
  /** The zoom centres on the given point. */
  boolean j;
  private final b view;
  private final Animation.AnimationListener listener;

  ci(b view, Animation.AnimationListener listener) {
    this.view = view;
    this.listener = listener;
  }

  void a(int zoom, boolean zoomIn, int x, int y) {
    i = zoom;
    float scale = (float) Math.pow(2, zoom - view.a.b_3.e());
    Animation animation = new ScaleAnimation(1, scale, 1, scale, x, y);
    animation.setDuration(250);
    animation.setAnimationListener(this);
    view.startAnimation(animation);
  }

  @Override
  public void onAnimationStart(Animation animation) {
    listener.onAnimationStart(animation);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.a.b_3.a(i);
    listener.onAnimationEnd(animation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    listener.onAnimationRepeat(animation);
  }
}
