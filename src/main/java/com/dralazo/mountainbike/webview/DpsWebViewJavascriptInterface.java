package com.dralazo.mountainbike.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;
import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.foliomodel.parser.OverlayType;
import com.dralazo.mountainbike.folioview.controller.NavigationController;
import com.dralazo.mountainbike.utils.ExternalIntentHandler;
import com.dralazo.mountainbike.utils.UriUtils;
import com.dralazo.mountainbike.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class DpsWebViewJavascriptInterface {
    private String _webOverlayId;

    @Inject
    NavigationController _navigationController;

    @Inject
    ExternalIntentHandler _externalIntentHandler;

    @Inject
    ThreadUtils _threadUtils;
    
    private JavascriptEventHandler _handler;

    /**
     *
     * @param handler The JavascriptEventHandler that will receive events from the injected JS code executing
     *                in the WebView.
     * @param id the unique id of this overlay
     */
    public DpsWebViewJavascriptInterface(final JavascriptEventHandler handler, String id) {
    	MainApplication.getApplication()
    		.getApplicationGraph()
    		.inject(this);

    	 // only allow creation with a valid interface
    	if (handler == null) {
            throw new IllegalArgumentException("Handler cannot be null.");
        } else {
    		_handler = handler;
    	}
    	_webOverlayId = id;
    }

    /**
     * Opens the given URL: navto and goto links through the navigation controller, file and
     * http links inside the viewer, anything else through an external activity.
     * @param urlString
     */
    @JavascriptInterface
    public void openInNewWindow(final String urlString) {
        if (!Strings.isNullOrEmpty(urlString)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", urlString);

            final Uri uri = Uri.parse(urlString);

            // custom url handlers run on the UI thread
            if ("navto".equalsIgnoreCase(uri.getScheme())) {

                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _navigationController.handleNavToUri(uri);
                    }
                });
            } else if ("goto".equalsIgnoreCase(uri.getScheme())) {

                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _navigationController.handleGoToUri(uri);
                    }
                });
            } else if ((UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri))) {
                _navigationController.handleUri(uri, true);
            } else {
              if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW)) {
                DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", urlString);
              }
            }
        }
    }

    /**
     * Forwards JS events to the registered handler.
     */
    @JavascriptInterface
    public void jsEvent(String type, int x, int y, int velocityX, int velocityY, boolean isConsumed) {

        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", type, x, y, isConsumed);
        _handler.onJSEvent(type, x, y, velocityX, velocityY, isConsumed);
    }

    /**
     * Forwards JS canScroll calls to the registered handler.
     */
    @JavascriptInterface
    public boolean api15CanScroll(int x, int y, int velocityX, int velocityY) {
    	return _handler.canScroll(x, y, velocityX, velocityY);
    }

}
