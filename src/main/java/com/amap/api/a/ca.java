package com.amap.api.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Moves the map centre from one point to another in steps on the main thread: every step hands cb
 * the Mercator point reached so far, the last step the target itself, then cb.b().
 */
class ca implements Runnable {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final int duration;
  private final int step;
  private final ac from;
  private final ac to;
  private final cb listener;
  private long start;

  ca(int duration, int stepMs, ac from, ac to, int animDuration, cb listener) {
    this.duration = duration;
    this.step = stepMs;
    this.from = from.g();
    this.to = to;
    this.listener = listener;
  }

  /** Starts the move. */
  void c() {
    start = SystemClock.uptimeMillis();
    handler.postDelayed(this, step);
  }

  /** Stops the move where it is. */
  void d() {
    handler.removeCallbacks(this);
  }

  @Override
  public void run() {
    float done = (float) (SystemClock.uptimeMillis() - start) / duration;
    if (done >= 1) {
      listener.a(to);
      listener.b();
      return;
    }
    listener.a(new ac(from.f() + (to.f() - from.f()) * done, from.e() + (to.e() - from.e()) * done, false));
    handler.postDelayed(this, step);
  }
}
