/*
 * Gives pages three values under "deviceService": the device id from DeviceUtils, the fixed OS
 * name "android" and the platform's release string. All three are read once, when the init message
 * is built.
 */
package com.dralazo.mountainbike.jsapi;

import android.os.Build;

import com.dralazo.mountainbike.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What pages may know of the device.
 */
@Singleton
public class DeviceApi extends StateApiService {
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
    protected void putInitValues(JSONObject update) throws JSONException {
        update.put("deviceId", _deviceUtils.getDeviceId());
        update.put("os", "android");
        update.put("osVersion", Build.VERSION.RELEASE);
    }
}
