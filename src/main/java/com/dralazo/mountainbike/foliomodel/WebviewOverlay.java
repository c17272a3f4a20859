package com.dralazo.mountainbike.foliomodel;

import android.net.Uri;

/**
 * A web page shown as an overlay of a folio.
 */
public class WebviewOverlay {
    public final String id;
    public final Uri uri;

    public WebviewOverlay(String id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }
}
