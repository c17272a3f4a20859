package com.dralazo.mountainbike.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.model.Orientation;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the viewer tells servers about this device, and the device's orientation.
 */
@Singleton
public class DeviceUtils {
    private static final String DEVICE_ID = "deviceId";

    private final Context _context;
    private final SharedPreferences _preferences;

    @Inject
    public DeviceUtils(Context context, SharedPreferencesFactory sharedPreferencesFactory) {
        _context = context;
        _preferences = sharedPreferencesFactory.getSharedPreferences("DevicePrefs", Context.MODE_PRIVATE);
    }

    public String getApplicationId() {
        return _context.getPackageName();
    }

    public String getMarketingVersion() {
        return MainApplication.VIEWER_VERSION.toString();
    }

    /**
     * The id this device registered with; made and kept on first use.
     */
    public synchronized String getDeviceId() {
        String deviceId = _preferences.getString(DEVICE_ID, null);
        return deviceId != null ? deviceId : createNewDeviceId();
    }

    /**
     * Registers the device anew: a new id replaces the kept one.
     */
    public synchronized String createNewDeviceId() {
        String deviceId = UUID.randomUUID().toString();
        _preferences.edit().putString(DEVICE_ID, deviceId).commit();
        return deviceId;
    }

    public Orientation getCurrentOrientation() {
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }
}
