package com.dralazo.mountainbike.utils;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class NotificationHelper {
}
