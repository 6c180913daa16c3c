package com.amap.api.a;

/** Type of the tile layer's field n; the layer keeps none here. */
class q {
}
