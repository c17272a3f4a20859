package com.dralazo.mountainbike.debug.log;

/**
 * The part of the viewer a log line comes from; its name is the log tag.
 */
public enum DpsLogCategory {
    ANALYTICS, ENTITLEMENT, JS_BRIDGE, LIBRARY, UPGRADE, WEBVIEW
}
