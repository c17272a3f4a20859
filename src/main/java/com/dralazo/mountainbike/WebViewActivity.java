package com.dralazo.mountainbike;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dralazo.mountainbike.webview.InAppBrowserClient;

/**
 * The in-app browser: shows the page the intent names, and the links followed from it.
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new InAppBrowserClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
