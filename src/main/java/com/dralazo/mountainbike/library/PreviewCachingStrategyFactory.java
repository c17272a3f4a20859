package com.dralazo.mountainbike.library;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class PreviewCachingStrategyFactory {
}
