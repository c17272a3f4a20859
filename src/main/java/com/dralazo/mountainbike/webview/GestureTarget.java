package com.dralazo.mountainbike.webview;

/**
 * Used to indicate what part of the DPS advanced content is the target of a gesture.
 */
public enum GestureTarget {
    WEBVIEW, CENTRAL, UNKNOWN
}
