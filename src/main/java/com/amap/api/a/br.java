package com.amap.api.a;

import java.util.ArrayList;
import java.util.Iterator;

/** A synchronized collection; its iterator walks a copy, so the items may change meanwhile. */
class br<T> {
  private final ArrayList<T> items = new ArrayList<T>();

  synchronized boolean contains(Object item) {
    return items.contains(item);
  }

  synchronized boolean remove(Object item) {
    return items.remove(item);
  }

  @SuppressWarnings("unchecked")
  synchronized void a(Object item) {
    items.add((T) item);
  }

  synchronized Iterator<T> iterator() {
    return new ArrayList<T>(items).iterator();
  }
}
