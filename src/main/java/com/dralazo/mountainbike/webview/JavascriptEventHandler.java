package com.dralazo.mountainbike.webview;

/**
 * Receives what the scripts injected into a web view report.
 */
public interface JavascriptEventHandler {
    void onJSEvent(String type, int x, int y, int velocityX, int velocityY, boolean isConsumed);

    boolean canScroll(int x, int y, int velocityX, int velocityY);
}
