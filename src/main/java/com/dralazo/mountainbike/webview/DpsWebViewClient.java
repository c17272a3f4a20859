/*
 * Screens URL loads for the app's web views and injects bridge scripts into their pages. Links
 * that UriUtils cannot resolve are blocked. Resolvable navto and goto links go to the
 * NavigationController, and any other resolvable link loads normally. Every page except
 * about:blank gets an early script when it starts and three asset scripts once it finishes, after
 * which the DpsAbstractWebView is told the page is done.
 */
package com.dralazo.mountainbike.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.folioview.controller.NavigationController;
import com.dralazo.mountainbike.utils.NetworkUtils;
import com.dralazo.mountainbike.utils.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class DpsWebViewClient extends WebViewClient {

    @Inject
    NavigationController _navigationController;

    @Inject
    NetworkUtils _networkUtils;

    public DpsWebViewClient() {
        ((MainApplication)MainApplication
                .getAppContext())
                .getApplicationGraph()
                .inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        final Uri uri = Uri.parse(url);

        // Only resolvable resources may load in the WebView.
        if (UriUtils.isResolvableUri(uri, _networkUtils)) {

            // Custom schemes are handed to the navigation controller and then reach the final
            // return true, so the WebView never loads them.
            if ("navto".equalsIgnoreCase(uri.getScheme())) {
                _navigationController.handleNavToUri(uri);
            } else if ("goto".equalsIgnoreCase(uri.getScheme())){
                _navigationController.handleGoToUri(uri);
            } else {
                // We can't handle this url, let the WebView try to.
                DpsLog.d(DpsLogCategory.WEBVIEW,
                        "shouldOverrideUrlLoading FALSE for: %s", url);
                // Returning false lets the WebView itself load any other resolvable link.
                return false;
            }
        } else {
            // Unresolvable links are only logged and then reach the final return true, which
            // blocks them.
            DpsLog.d(DpsLogCategory.WEBVIEW,
                    "shouldOverrideUrlLoading TRUE for: %s", url);
        }

        return true; // do not let webview navigate to these URLs
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode,
                description, failingUrl);

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // about:blank is skipped, so blank pages get no bridge script.
        if (!url.equals("about:blank")) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);

            String jsFileContent = readFile(view, "webview/adobe_event_bridge_early.js");
            injectJavascript(view, jsFileContent);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

        // The three scripts are injected in a fixed order before the view is notified, and the
        // cast requires the view to be a DpsAbstractWebView.
        if (!url.equals("about:blank")) {
            String jsFileContent = readFile(view, "webview/adobe_event_bridge.js");
            // The placeholder becomes the text true below Jelly Bean and false otherwise, so on
            // API 15 it reads true and on API 16 it reads false.
            jsFileContent = jsFileContent.replace("VALUE_FROM_JAVA__IS_API_15",
                    Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN));
            injectJavascript(view, jsFileContent);

            jsFileContent = readFile(view, "webview/adobedps_walk_dom_elements.js");
            injectJavascript(view, jsFileContent);

            jsFileContent = readFile(view, "webview/adobedps_new_windows.js");
            injectJavascript(view, jsFileContent);

            // notify the web view that the page has finished loading
            ((DpsAbstractWebView)view).onPageFinished();
        }
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView webView, String jsFileContent) {
    /*  evaluateJavascript is only available from KitKat on; older versions load a javascript: URL.  */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:"+jsFileContent);
        } else {
            // The null callback discards whatever value the script returns.
            webView.evaluateJavascript(jsFileContent,null);
        }
    }

    /**
     * Reads an asset as UTF-8 text. On an IOException it logs the error and returns null.
     */
    private String readFile(WebView webView, String jsFile) {
        Closer closer = Closer.create();

        String result = null;
        try {
            InputStream fileInputStream = closer.register(webView.getContext().getAssets().open(jsFile));
            result = CharStreams.toString(new InputStreamReader(fileInputStream, Charsets.UTF_8));
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", jsFile);
        } finally {
            try {
                // The Closer closes the asset stream whether or not reading succeeded, and a
                // failure while closing is ignored.
                closer.close();
            } catch (IOException e) {
                // nothing to do here
            }
        }
        return result;
    }
}
