package com.amap.api.a;

/**
 * Synchronized collection of tile items that adds each item at most once.
 */
class ar extends br<m_2.a> {

  synchronized void a(m_2.a marker) {
    remove(marker);
  }

  synchronized boolean b(m_2.a position) {
    boolean added = true;
    if (contains(position)) {
      added = false;
    } else {
      a((Object) position);
    }
    return added;
  }
}
