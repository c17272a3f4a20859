/*
 * Gives pages the application id and its marketing version under "configurationService". Both
 * values are read from DeviceUtils when the init message is built.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The viewer's configuration for pages.
 */
@Singleton
public class ConfigurationApi extends StateApiService {
    private final DeviceUtils _deviceUtils;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils) {
        _deviceUtils = deviceUtils;
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected void putInitValues(JSONObject update) throws JSONException {
        update.put("applicationId", _deviceUtils.getApplicationId());
        // The key is "applicationVersion", but the value is the marketing version, not a build
        // number.
        update.put("applicationVersion", _deviceUtils.getMarketingVersion());
    }
}
