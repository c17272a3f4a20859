package com.dralazo.mountainbike.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action a page sends: {"action": "call", "path": "settingsService", "data": {"method": ...}}.
 * The path names the service first, as the viewer's update paths do: "service.sub.path".
 */
public class JsApiAction {
    public final String action;
    public final JSONObject data;
    private final String _path;

    public JsApiAction(JSONObject json) throws JSONException {
        action = json.getString("action");
        data = json.getJSONObject("data");
        _path = json.getString("path");
    }

    public String getDestination() {
        int end = _path.indexOf('.');
        return end < 0 ? _path : _path.substring(0, end);
    }
}
