package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.analytics.TrackerService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Analytics for pages: whether tracking is on.
 */
@Singleton
public class AnalyticsApi extends JsApiService {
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
    protected JSONObject getInitJson() {
        return new JSONObject(Map.of("path", getName(), "update", Map.of("isEnabled", _trackerService.getTrackerEnabled())));
    }
}
