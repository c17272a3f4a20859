package com.dralazo.mountainbike.analytics;

/**
 * Where a followed link was shown.
 */
public enum UrlDestination {
    IN_WEB_VIEWER, EXTERNAL_APP
}
