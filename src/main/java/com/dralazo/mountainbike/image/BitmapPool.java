package com.dralazo.mountainbike.image;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class BitmapPool {
}
