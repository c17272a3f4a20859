/*
 * Keeps every link navigation inside the same WebView by loading it there and returning true.
 */
package com.dralazo.mountainbike.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppBrowserClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return true;
    }
}
