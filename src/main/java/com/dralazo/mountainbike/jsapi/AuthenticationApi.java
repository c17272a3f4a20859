/*
 * Carries sign-in between pages and the entitlement service. The init message holds the library's
 * signed-in flag. After activation, a handler on the library model's changed signal sends that
 * flag again whenever an "isSignedIn" change arrives. Page calls come in through call, which
 * accepts only "login" and reports failures back through sendValue as a one-key update.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.entitlement.DirectEntitlementResponse;
import com.dralazo.mountainbike.entitlement.EntitlementService;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.model.PropertyChange;
import com.dralazo.mountainbike.signal.Signal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in for pages: the signed-in state, sent again when it changes, and the "login" call. A
 * sign-in that gives no token sends "signInError": the server's error code, or its response code.
 */
@Singleton
public class AuthenticationApi extends StateApiService {
    private final LibraryModel _libraryModel;
    private final EntitlementService _entitlementService;

    @Inject
    public AuthenticationApi(LibraryModel libraryModel, EntitlementService entitlementService) {
        _libraryModel = libraryModel;
        _entitlementService = entitlementService;
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    protected void putInitValues(JSONObject update) throws JSONException {
        update.put("isSignedIn", _libraryModel.isSignedIn());
    }

    @Override
    public JSONObject onActivate() {
        _libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
            @Override
            public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
                for (PropertyChange<LibraryModel> change : changes) {
                    // Every change in the list is checked, so a list that names "isSignedIn" twice
                    // sends the value twice. The value is read from the model at send time, not
                    // from the change.
                    if (change.getPropertyName().equals("isSignedIn")) {
                        sendValue("isSignedIn", _libraryModel.isSignedIn());
                    }
                }
            }
        });
        return super.onActivate();
    }

    @Override
    protected void call(JsApiAction action) {
        // Any other method, or a missing "method" (optString then gives ""), is logged and dropped
        // with no reply to the page.
        if (!"login".equals(action.data.optString("method"))) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unsupported authentication call: %s", action.data);
            return;
        }
        String error;
        try {
            DirectEntitlementResponse response = _entitlementService.signIn(
                    action.data.optString("emailAddress"), action.data.optString("password"));
            // A token means the sign-in worked, and nothing is sent from here.
            if (response.token != null) {
                return;
            }
            // Example: with no token, no error code and response code 401, the page gets "401".
            error = response.errorCode != null ? response.errorCode : String.valueOf(response.httpResponseCode);
        } catch (Exception e) {
            // Any exception from the sign-in, not only a network one, reaches the page as
            // "NetworkError".
            DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Sign-in failed");
            error = "NetworkError";
        }
        sendValue("signInError", error);
    }

    /**
     * Sends {"update": {key: value}} to the pages.
     */
    private void sendValue(String key, Object value) {
        try {
            JSONObject update = new JSONObject();
            // Example: sendValue("isSignedIn", true) sends {"update": {"isSignedIn": true}},
            // without the "path" key that the init message carries.
            update.put(key, value);

            JSONObject json = new JSONObject();
            json.put("update", update);
            sendUpdate(json);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
