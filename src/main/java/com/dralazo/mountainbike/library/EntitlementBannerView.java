package com.dralazo.mountainbike.library;

import android.content.Context;
import android.util.AttributeSet;

import com.dralazo.mountainbike.jsapi.LibraryApiMediator;
import com.dralazo.mountainbike.utils.AssetUtils;
import com.dralazo.mountainbike.webview.DpsAbstractWebView;

/**
 * The banner page at the top of the library, with the library API for its scripts: sign-in and
 * settings.
 */
public class EntitlementBannerView extends DpsAbstractWebView {
    private final LibraryApiMediator _mediator;

    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
        _mediator = new LibraryApiMediator(this);
        addJavascriptInterface(_mediator, API_BRIDGE_NAME);
        loadContent();
    }

    /**
     * The library services let go of the page with the view.
     */
    @Override
    public void destroy() {
        _mediator.deactivate();
        super.destroy();
    }

    @Override
    public boolean loadContent() {
        loadUrl("file:///android_asset/" + AssetUtils.BANNER_FOLDER + "/" + AssetUtils.BANNER_PAGE);
        return true;
    }
}
