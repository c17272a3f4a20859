package com.dralazo.mountainbike.analytics.overlays;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.foliomodel.parser.OverlayType;

import javax.inject.Inject;

/**
 * Tracks the start of one overlay, once.
 */
public class OverlayTracker {
    @Inject TrackerService _trackerService;

    private final String _overlayId;
    private final OverlayType _overlayType;
    private boolean _started = false;

    public OverlayTracker(String overlayId, OverlayType overlayType) {
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _overlayId = overlayId;
        _overlayType = overlayType;
    }

    /**
     * @param isAutoStart whether the overlay started by itself rather than by the user's touch.
     */
    public void trackStart(boolean isAutoStart) {
        if (!_started) {
            _started = true;
            _trackerService.trackOverlayStart(_overlayId, _overlayType, isAutoStart);
        }
    }
}
