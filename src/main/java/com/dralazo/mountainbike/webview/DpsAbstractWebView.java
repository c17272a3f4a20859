package com.dralazo.mountainbike.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.web.DpsWebChromeClient;
import com.dralazo.mountainbike.web.WebViewUtils;

import javax.inject.Inject;

/**
 * A web view of the viewer: configured for its pages, its links and scripts handled by
 * DpsWebViewClient, the injected scripts' calls taken by a DpsWebViewJavascriptInterface under the
 * name "DpsWebView", and its touches read as gestures by a DpsWebViewGestureListener.
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler {
    /**
     * The name under which a page finds its JsApiMediator.
     */
    public static final String API_BRIDGE_NAME = "DpsApiBridge";

    @Inject WebViewUtils _webViewUtils;

    private final GestureDetector _gestureDetector;
    private volatile boolean _pageTookTouch = false;

    protected DpsAbstractWebView(Context context, AttributeSet attrs, String overlayId) {
        super(context, attrs);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _webViewUtils.applyViewerConfig(this);
        setWebViewClient(new DpsWebViewClient());
        setWebChromeClient(new DpsWebChromeClient());
        addJavascriptInterface(new DpsWebViewJavascriptInterface(this, overlayId), "DpsWebView");
        _gestureDetector = new GestureDetector(context, new DpsWebViewGestureListener(this));
    }

    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    /**
     * Starts loading the view's page.
     * @return false when the view has no page to load.
     */
    public abstract boolean loadContent();

    /**
     * Called once the page and the injected scripts are in.
     */
    public void onPageFinished() {
    }

    /**
     * Touches go to the gesture listener as well as to the page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = _gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    /**
     * Remembers whether the page took the latest touch itself.
     */
    @Override
    public void onJSEvent(String type, int x, int y, int velocityX, int velocityY, boolean isConsumed) {
        _pageTookTouch = isConsumed;
    }

    /**
     * The page may scroll its own content when it took the touch and the view takes interaction.
     */
    @Override
    public boolean canScroll(int x, int y, int velocityX, int velocityY) {
        return _pageTookTouch && isUserInteractionEnabled();
    }
}
