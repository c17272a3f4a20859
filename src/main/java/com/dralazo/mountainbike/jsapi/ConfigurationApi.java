package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.utils.DeviceUtils;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * The viewer's configuration for pages.
 */
@Singleton
public class ConfigurationApi extends JsApiService {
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
    protected JSONObject getInitJson() {
        return new JSONObject(Map.of("path", getName(), "update", Map.of("applicationId", _deviceUtils.getApplicationId(), "applicationVersion", _deviceUtils.getMarketingVersion())));
    }
}
