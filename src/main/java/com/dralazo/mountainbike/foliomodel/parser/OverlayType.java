/*
 * The overlay kinds the trackers report; WEBVIEW is the only one.
 */
package com.dralazo.mountainbike.foliomodel.parser;

public enum OverlayType {
    WEBVIEW
}
