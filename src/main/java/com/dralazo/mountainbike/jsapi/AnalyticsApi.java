/*
 * Gives pages one value at start under "analyticsService": whether the tracker service has
 * tracking enabled. The value is read when the init message is built, and nothing in this class
 * sends it again when the setting later changes.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.analytics.TrackerService;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics for pages: whether tracking is on.
 */
@Singleton
public class AnalyticsApi extends StateApiService {
    private final TrackerService _trackerService;

    @Inject
    public AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected void putInitValues(JSONObject update) throws JSONException {
        update.put("isEnabled", _trackerService.getTrackerEnabled());
    }
}
