package com.amap.api.a;

/**
 * Synchronized collection of tile items that adds each item at most once.
 */
class ar extends br<m_2.a> {

  synchronized void a(m_2.a tile) {
    remove(tile);
  }

  synchronized boolean b(m_2.a tile) {
    boolean added = true;
    if (contains(tile)) {
      added = false;
    } else {
      a((Object) tile);
    }
    return added;
  }
}
