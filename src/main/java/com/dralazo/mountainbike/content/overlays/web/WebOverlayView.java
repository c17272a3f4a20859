/*
 * Wraps a WebviewOverlay in a web view. The overlay's id goes to the superclass, page scripts get
 * a ReadingApiMediator bound to this view, and one OverlayTracker per view follows its start.
 */
package com.dralazo.mountainbike.content.overlays.web;

import android.content.Context;

import com.dralazo.mountainbike.analytics.overlays.OverlayTracker;
import com.dralazo.mountainbike.foliomodel.WebviewOverlay;
import com.dralazo.mountainbike.foliomodel.parser.OverlayType;
import com.dralazo.mountainbike.jsapi.ReadingApiMediator;
import com.dralazo.mountainbike.webview.DpsAbstractWebView;

/**
 * A folio's web page, with the reading API for its scripts. It stays hidden until its page has
 * finished loading.
 */
public class WebOverlayView extends DpsAbstractWebView {
    private final WebviewOverlay _folioOverlay;
    private final OverlayTracker _tracker;

    public WebOverlayView(Context context, WebviewOverlay folioOverlay) {
        super(context, null, folioOverlay.id);
        _folioOverlay = folioOverlay;
        // One tracker per view, so each view's start is counted at most once.
        _tracker = new OverlayTracker(folioOverlay.id, OverlayType.WEBVIEW);
        addJavascriptInterface(new ReadingApiMediator(this), API_BRIDGE_NAME);
        // Made visible again only by onPageFinished.
        setVisibility(INVISIBLE);
    }

    public WebviewOverlay getFolioOverlay() {
        return _folioOverlay;
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }

    @Override
    public boolean loadContent() {
        // With no URI nothing is loaded and false is returned, so the view stays invisible.
        if (_folioOverlay.uri == null) {
            return false;
        }
        loadUrl(_folioOverlay.uri.toString());
        return true;
    }

    @Override
    public void onPageFinished() {
        setVisibility(VISIBLE);
    }
}
