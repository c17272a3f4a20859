/*
 * Decides which touches a web view receives. While the view is hidden, downs and single taps are
 * claimed here, and a confirmed tap tries to load the content, recording a URL click for web
 * overlays whose URI is http. Once the view is visible, a down follows the view's user-interaction
 * flag and a tap passes through. Scroll deltas are returned unchanged.
 */
package com.dralazo.mountainbike.webview;

import android.view.MotionEvent;
import android.view.View;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.analytics.UrlDestination;
import com.dralazo.mountainbike.content.overlays.web.WebOverlayView;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.foliomodel.WebviewOverlay;
import com.dralazo.mountainbike.foliomodel.parser.OverlayType;
import com.dralazo.mountainbike.folioview.gesture.OnGestureListener;
import com.dralazo.mountainbike.utils.UriUtils;

import javax.inject.Inject;

public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {

    @Inject
    TrackerService _trackerService;

    private final DpsAbstractWebView _dpsWebView;

    DpsWebViewGestureListener(DpsAbstractWebView abstractWebView) {
        _dpsWebView = abstractWebView;
        // Fills _trackerService from the application object graph before any gesture arrives.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {

        // Web overlays call their tracker's trackStart on every down, whether the view is visible
        // or not.
        if (_dpsWebView instanceof WebOverlayView) {
            ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
        }
    /*
     * If WebView isn't loaded, allow gesture detector to continue receiving
     * MotionEvents for tap/scroll.
     */
        if (_dpsWebView.getVisibility() != View.VISIBLE) {
            return true;
        }

        // Once the view is visible, the down is claimed only if user interaction is enabled on it.
        return _dpsWebView.isUserInteractionEnabled();
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {

        // If WebView isn't loaded, allow gesture detector to continue receiving MotionEvents for tap/scroll
        if (_dpsWebView.getVisibility() != View.VISIBLE) {
            // A click is tracked only when loadContent returns true, the view is a web overlay and
            // the overlay URI is http.
            if (_dpsWebView.loadContent()) {
                if (_dpsWebView instanceof WebOverlayView) {
                    final WebviewOverlay folioOverlay = ((WebOverlayView) _dpsWebView).getFolioOverlay();
                    if (UriUtils.isHttpUri(folioOverlay.uri)) {
                        _trackerService.trackURLClicks(folioOverlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, folioOverlay.id, OverlayType.WEBVIEW);
                    }
                }
            }
            return true;
        } else {
            // When the view is visible the tap is not consumed here.
            return false;
        }

    }


    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D delta) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", delta.x, delta.y);
        return delta;
    }
}
