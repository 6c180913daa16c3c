package com.amap.api.a;

/** Receives the steps of a move animation (ca). */
interface cb {
  /** One step: the centre to show now. */
  void a(ac center);

  /** The move has ended. */
  void b();
}
