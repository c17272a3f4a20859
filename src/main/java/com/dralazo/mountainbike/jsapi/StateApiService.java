package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service whose init message gives pages a few values of the viewer's state:
 * {"path": <name>, "update": {<values>}}.
 */
public abstract class StateApiService extends JsApiService {
    protected abstract void putInitValues(JSONObject update) throws JSONException;

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;

        try {
            JSONObject update = new JSONObject();
            putInitValues(update);

            json = new JSONObject();
            json.put("path", getName());
            json.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }

        return json;
    }
}
