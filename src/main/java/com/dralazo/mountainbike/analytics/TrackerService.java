/*
 * Keeps an on/off analytics switch in the private "TrackerPrefs" preferences and announces changes
 * to it on a signal. Each tracking call checks the stored value at the moment it is made.
 */
package com.dralazo.mountainbike.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.foliomodel.parser.OverlayType;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.signal.SignalFactory;
import com.dralazo.mountainbike.utils.SharedPreferencesFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Analytics. The user's choice is kept in preferences; while it is on, each tracked event is
 * written to the log, as there is no analytics backend.
 */
@Singleton
public class TrackerService {
    private static final String TRACKER_ENABLED = "trackerEnabled";

    private final SharedPreferences _preferences;
    private final Signal<Boolean> _trackerEnabledSignal;

    @Inject
    public TrackerService(SharedPreferencesFactory sharedPreferencesFactory, SignalFactory signalFactory) {
        _preferences = sharedPreferencesFactory.getSharedPreferences("TrackerPrefs", Context.MODE_PRIVATE);
        _trackerEnabledSignal = signalFactory.createSignal();
    }

    public boolean getTrackerEnabled() {
        // An absent key reads as true, so tracking is on until the user turns it off.
        return _preferences.getBoolean(TRACKER_ENABLED, true);
    }

    /**
     * Dispatches the new value when it changes.
     */
    public void setTrackerEnabled(boolean enabled) {
        // Compared with the stored value, so setting the same value twice dispatches nothing.
        if (enabled != getTrackerEnabled()) {
            _preferences.edit().putBoolean(TRACKER_ENABLED, enabled).apply();
            // Dispatched after the write; apply updates the in-memory preferences at once, so
            // handlers that call getTrackerEnabled see the new value.
            _trackerEnabledSignal.dispatch(enabled);
        }
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
        // overlayType comes before overlayId to fill "from %s %s"; for example, a WEBVIEW overlay
        // "o1" ends the line with "from WEBVIEW o1".
        track("url click: %s to %s from %s %s", url, destination, overlayType, overlayId);
    }

    public void trackOverlayStart(String overlayId, OverlayType overlayType, boolean isAutoStart) {
        track("overlay start: %s %s, auto start %s", overlayType, overlayId, isAutoStart);
    }

    private void track(String format, Object... args) {
        // Read on each call, so turning tracking off stops the very next event.
        if (getTrackerEnabled()) {
            DpsLog.i(DpsLogCategory.ANALYTICS, format, args);
        }
    }
}
