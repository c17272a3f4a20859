package com.dralazo.mountainbike.jsapi;

import android.os.Build;

import com.dralazo.mountainbike.utils.DeviceUtils;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * What pages may know of the device.
 */
@Singleton
public class DeviceApi extends JsApiService {
    private final DeviceUtils _deviceUtils;

    @Inject
    public DeviceApi(DeviceUtils deviceUtils) {
        _deviceUtils = deviceUtils;
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        return new JSONObject(Map.of("path", getName(), "update", Map.of("deviceId", _deviceUtils.getDeviceId(), "os", "android", "osVersion", Build.VERSION.RELEASE)));
    }
}
