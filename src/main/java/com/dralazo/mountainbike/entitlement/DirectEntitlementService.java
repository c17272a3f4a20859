/*
 * Signs a user in against the direct entitlement server. The credential format depends on the
 * version setting. The request is sent to the configured endpoint plus "/SignInWithCredentials". A
 * successful reply is turned into a response object by DirectEntitlementParser, while a failed one
 * keeps only its HTTP status. The connection is disconnected once it has been opened, even when
 * parsing throws.
 */
package com.dralazo.mountainbike.entitlement;

import com.google.common.base.Strings;
import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.signal.SignalFactory;
import com.dralazo.mountainbike.utils.DeviceUtils;
import com.dralazo.mountainbike.utils.HttpUtils;
import com.dralazo.mountainbike.utils.UriUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

@Singleton
public class DirectEntitlementService {
    private HttpUtils _httpUtils;
    private SettingsService _settingsService;
    private DeviceUtils _deviceUtils;
    private DirectEntitlementParser _xmlParser;

    @Inject
    public DirectEntitlementService(SignalFactory signalFactory, HttpUtils httpUtils,
                  SettingsService settingsService, DeviceUtils deviceUtils, DirectEntitlementParser xmlParser) {
        super();
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
        _xmlParser = xmlParser;
    }

    /**
     * Returns a non-null response in every path that does not throw. Blank credentials, a missing
     * endpoint or no connection all give the default object, with code -1 and null token and
     * error. Errors from the connection or the parser propagate to the caller.
     */
    public DirectEntitlementResponse getToken(String username, String password) throws Exception {
        HttpURLConnection connection = null;
        DirectEntitlementResponse result = new DirectEntitlementResponse();
        if (!Strings.isNullOrEmpty(username) && !Strings.isNullOrEmpty(password)) {
            String method = "GET";
            List<NameValuePair> queryArgs = new ArrayList<NameValuePair>();
            String payload = null;
            // A version other than 1 or 2 matches neither branch below. For example, with version
            // 3 the request stays a GET with no payload and carries only appId, appVersion and
            // uuid, with no credentials at all.
            int directEntitlementVersion = _settingsService.getInteger("Endpoints/DirectEntitlementVersion");
            // Version 1 sends the credentials as query arguments, version 2 as an XML POST body.
            if (directEntitlementVersion == 1) {
                queryArgs.add(new BasicNameValuePair("emailAddress", username));
                queryArgs.add(new BasicNameValuePair("password", password));
            }
            else if (directEntitlementVersion == 2) {
                method = "POST";
                payload = _xmlParser.createCredentialsPayload(username, password);
            }
            // These three device arguments are added for every version. For version 2 they are the
            // only query arguments, because the credentials travel in the XML body instead.
            queryArgs.add(new BasicNameValuePair("appId", _deviceUtils.getApplicationId()));
            queryArgs.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
            queryArgs.add(new BasicNameValuePair("uuid", _deviceUtils.getDeviceId()));
            try {
                String endpoint = _settingsService.getString("Endpoints/DirectEntitlement");
                if (!Strings.isNullOrEmpty(endpoint)) {
                    List<BasicHeader> headers = new ArrayList<>();
                    headers.add(new BasicHeader("Accept", "application/xml"));
                    connection = _httpUtils.createConnection(UriUtils.combinePathParts(endpoint, "/SignInWithCredentials"),
                               queryArgs, payload, headers, "application/xml", method, 0L);
                    if (connection != null) {
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        // On success the returned httpResponseCode comes from the XML result
                        // element, not from the HTTP status. It stays -1 if the body has no result
                        // element.
                        if (HttpUtils.isHttpSuccessful(responseCode)) {
                            result = _xmlParser.parseSignInResponse(connection.getInputStream());
                        }
                        else {
                            // For a failed request only the status is kept, and token and
                            // errorCode stay null. No response body is read.
                            result.httpResponseCode = responseCode;
                            DpsLog.e(DpsLogCategory.ENTITLEMENT, "Unsuccessful response code [%d] received from direct entitlement server.", responseCode);
                        }
                    }
                    else {
                        DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", endpoint);
                    }
                }
                else {
                    DpsLog.e(DpsLogCategory.ENTITLEMENT, "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted.");
                }
            }
            finally {
                // Runs even when parseSignInResponse throws, so the connection is released on
                // every path after it was created.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Keeps the non-null guarantee in case the parse step returns null.
            if (result == null) {
                result = new DirectEntitlementResponse();
            }
        }
        else {
            // No network request is made in this case, and the caller gets the default response.
            DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
        }
        return result;
    }
}
