package com.amap.api.a;

/** Type of the tile layer's field j; the layer keeps none here. */
public class ce {
}
