/*
 * Reports whether the device has a connected network right now, through the system connectivity
 * service.
 */
package com.dralazo.mountainbike.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils {
    private final ConnectivityManager _connectivityManager;

    @Inject
    public NetworkUtils(ConnectivityManager connectivityManager) {
        _connectivityManager = connectivityManager;
    }

    public boolean isOnline() {
        NetworkInfo network = _connectivityManager.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting counts as offline.
        return network != null && network.isConnected();
    }
}
