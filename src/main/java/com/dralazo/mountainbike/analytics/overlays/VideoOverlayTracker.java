package com.dralazo.mountainbike.analytics.overlays;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class VideoOverlayTracker {
}
