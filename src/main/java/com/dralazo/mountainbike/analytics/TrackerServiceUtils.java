package com.dralazo.mountainbike.analytics;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class TrackerServiceUtils {
}
