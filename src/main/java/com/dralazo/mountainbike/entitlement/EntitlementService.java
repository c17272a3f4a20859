package com.dralazo.mountainbike.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralazo.mountainbike.auth.AuthenticationProvider;
import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.utils.DeviceUtils;
import com.dralazo.mountainbike.utils.HttpUtils;
import com.dralazo.mountainbike.utils.SharedPreferencesFactory;
import com.dralazo.mountainbike.utils.UriUtils;
import com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Signs the user in with the publisher's direct-entitlement server and keeps the token in the
 * "EntitlementPrefs" preferences. The library's signed-in state follows the kept token, from start.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    private static final String AUTH_TOKEN = "authToken";

    private final DirectEntitlementService _directEntitlementService;
    private final DirectEntitlementParser _parser;
    private final HttpUtils _httpUtils;
    private final SettingsService _settingsService;
    private final DeviceUtils _deviceUtils;
    private final LibraryModel _libraryModel;
    private final BackgroundExecutor _backgroundExecutor;
    private final SharedPreferences _preferences;

    @Inject
    public EntitlementService(DirectEntitlementService directEntitlementService, DirectEntitlementParser parser,
                              HttpUtils httpUtils, SettingsService settingsService, DeviceUtils deviceUtils,
                              LibraryModel libraryModel, BackgroundExecutor backgroundExecutor,
                              SharedPreferencesFactory sharedPreferencesFactory) {
        _directEntitlementService = directEntitlementService;
        _parser = parser;
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
        _libraryModel = libraryModel;
        _backgroundExecutor = backgroundExecutor;
        _preferences = sharedPreferencesFactory.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE);
        _libraryModel.setSignedIn(getAuthToken() != null);
    }

    private String getAuthToken() {
        return _preferences.getString(AUTH_TOKEN, null);
    }

    /**
     * Signs in on the calling thread, which must not be the UI thread. A response with a token
     * signs the user in; any other leaves the state as it was.
     */
    public DirectEntitlementResponse signIn(String username, String password) throws Exception {
        DirectEntitlementResponse response = _directEntitlementService.getToken(username, password);
        if (response.token != null) {
            setAuthToken(response.token);
        }
        return response;
    }

    /**
     * Renews the kept token with the server in the background.
     */
    public void queueAuthenticate() {
        _backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                authenticate();
            }
        });
    }

    /**
     * Gives the device a new id, then renews the kept token for it, in the background.
     */
    public void queueReregisterDevice() {
        _backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                _deviceUtils.createNewDeviceId();
                authenticate();
            }
        });
    }

    /**
     * With no kept token there is nothing to renew. A server that refuses the token signs the user
     * out; a server that can't be reached leaves everything as it was.
     */
    private synchronized void authenticate() {
        String token = getAuthToken();
        String endpoint = _settingsService.getString("Endpoints/DirectEntitlement");
        if (token == null || endpoint == null) {
            return;
        }
        List<NameValuePair> queryArgs = Arrays.<NameValuePair>asList(
                new BasicNameValuePair("authToken", token),
                new BasicNameValuePair("appId", _deviceUtils.getApplicationId()),
                new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()),
                new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));
        HttpURLConnection connection = null;
        try {
            connection = _httpUtils.createConnection(UriUtils.combinePathParts(endpoint, "/RenewAuthToken"), queryArgs,
                    null, Arrays.asList(new BasicHeader("Accept", "application/xml")), "application/xml", "GET", 0L);
            if (connection == null) {
                return;
            }
            int responseCode = connection.getResponseCode();
            if (!HttpUtils.isHttpSuccessful(responseCode)) {
                DpsLog.e(DpsLogCategory.ENTITLEMENT, "Token renewal answered [%d]", responseCode);
                return;
            }
            DirectEntitlementResponse response = _parser.parseSignInResponse(connection.getInputStream());
            if (response.token != null && HttpUtils.isHttpSuccessful(response.httpResponseCode)) {
                setAuthToken(response.token);
            } else {
                DpsLog.w(DpsLogCategory.ENTITLEMENT, "Token refused [%d %s], signing out", response.httpResponseCode, response.errorCode);
                setAuthToken(null);
            }
        } catch (Exception e) {
            DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Cannot renew the token");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void setAuthToken(String token) {
        _preferences.edit().putString(AUTH_TOKEN, token).commit();
        _libraryModel.setSignedIn(token != null);
    }
}
