package com.dralazo.mountainbike.webview;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class InAppBrowserFragment {
}
