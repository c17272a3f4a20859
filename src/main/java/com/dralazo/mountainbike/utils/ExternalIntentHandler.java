package com.dralazo.mountainbike.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.analytics.UrlDestination;
import com.dralazo.mountainbike.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands links that the viewer does not show itself to another app.
 */
@Singleton
public class ExternalIntentHandler {
    private final Context _context;
    private final TrackerService _trackerService;

    @Inject
    public ExternalIntentHandler(Context context, TrackerService trackerService) {
        _context = context;
        _trackerService = trackerService;
    }

    /**
     * Starts the app that takes the link and tracks the click.
     * @return false when no app takes it.
     */
    public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (_context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        _context.startActivity(intent);
        _trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL_APP, overlayId, overlayType);
        return true;
    }
}
