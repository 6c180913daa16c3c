package com.amap.api.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The tile bitmaps, by index (a tile's g). */
class p extends LruCache<Integer, Bitmap> {
  p() {
    super(64);
  }

  Bitmap a(int index) {
    return get(index);
  }
}
