/*
 * Bridges a WebView page and a map of named JsApiService objects over JSON. The page calls out
 * with one event object or an array of them, and processJson acts on three event types.
 * BridgeInitialized records where the bridge object lives in the page's JavaScript. The subclass's
 * ready event activates every registered service and sends their init data. The subclass's actions
 * event routes each action to the service named as its destination. Outgoing data is serialized
 * and run as a javascript: URL on the UI thread through ThreadUtils, so services must be
 * registered before the ready event and the bridge location must be known before anything is sent.
 */
package com.dralazo.mountainbike.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.utils.Version;
import com.dralazo.mountainbike.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {
    /**
     * Limit in characters, compared against the serialized message length: 1024 * 1024 =
     * 1,048,576.
     */
    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024; //1MB

    @Inject
    ThreadUtils _threadUtils;
    /**
     * Keyed by service name. LinkedHashMap keeps insertion order, so services are activated, and
     * their init objects appear in the _initialize array, in the order subclasses put them.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Filled lazily by canSendPartialInput; null means it has not been computed yet.
     */
    private Boolean _canSendPartialInput = null;
    private WebView _webView = null;

    /**
     * Subclasses override both event-type getters to name the events processJson matches.
     */
    protected String getJsApiReadyEventType() {
        return "";
    }

    protected String getJsApiActionsEventType() {
        return "";
    }

    public JsApiMediator(WebView webView) {
        _webView = webView;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @JavascriptInterface
    public void out(String json) {
        try {
            Object data = new JSONTokener(json).nextValue();
            if (data instanceof  JSONArray) {
                JSONArray arr = (JSONArray) data;
                int len = arr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    processJson(obj);
                }
            } else if (data instanceof JSONObject) {
                processJson((JSONObject) data);
            }
        } catch (JSONException je) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", json);
        }
    }

    /**
     * Adds path to the caller's object itself, then wraps it in a one-element array sent as an
     * _update message. For example, path libraryService.folioMap produces
     * [{...,"path":"libraryService.folioMap"}].
     */
    public void sendJsonUpdate(JSONObject update, String path) {
        try {
            update.put("path", path);

            JSONArray jsonUpdates = new JSONArray();
            jsonUpdates.put(update);

            sendToBridge(jsonUpdates, "_update");
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * The page is gone: its services send it nothing more.
     */
    public void deactivate() {
        for (JsApiService service : _services.values()) {
            service.deactivate(this);
        }
    }

    /**
     * Services whose activate returns null are left out, so the page receives only the non-null
     * init objects.
     */
    private void initializeServices() {
        JSONArray props = new JSONArray();

        for (JsApiService service : _services.values()) {
            JSONObject result = service.activate(this);
            if (result != null) {
                props.put(result);
            }
        }

        sendToBridge(props, "_initialize");
    }

    private void processJson(JSONObject json) throws JSONException {
        JSONObject eventData = json.getJSONObject("event");
        String type = eventData.getString("type");

        // BridgeInitialized has to arrive before the ready event, because initializeServices sends
        // through _bridgeLocation.
        if (type.equals("BridgeInitialized")) {
            _bridgeLocation = eventData.getString("bridgeLocation");
        } else if (type.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(eventData.getString("version"));
            _apiId = eventData.getString("id");

            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);

            initializeServices();
        } else if (type.equals(getJsApiActionsEventType())) {
            JSONArray actions = eventData.getJSONArray("actions");
            int len = actions.length();

            for (int i = 0; i < len; i++) {
                // An action whose destination matches no registered service is dropped without
                // logging.
                JsApiAction action = new JsApiAction(actions.getJSONObject(i));

                if (_services.containsKey(action.getDestination())) {
                    _services.get(action.getDestination()).processAction(action);
                }
            }
        }
    }

    /**
     * True only when the page's API version is strictly above 1.0 (e.g. 1.1 or 2.0); 1.0 gives
     * false. It reads _apiVersion from the ready event, and the first result is kept for every
     * later call.
     */
    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
        }

        return _canSendPartialInput;
    }

    /**
     * The message is serialized before posting, so the Runnable sends that snapshot as
     * input(data,'sourceName') on the object at _bridgeLocation. Locale.US keeps the formatting
     * independent of the device locale.
     */
    private void sendToBridge(JSONArray data, final String sourceName) {
        final String messageString = data.toString();

        if (canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE) {
        }

        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, sourceName));
            }
        });
    }

    /**
     * Id from the ready event; null until that event arrives.
     */
    public String getId() {
        return _apiId;
    }
}
