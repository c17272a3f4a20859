package com.dralazo.mountainbike.utils.factories;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ScrollerFactory {
}
