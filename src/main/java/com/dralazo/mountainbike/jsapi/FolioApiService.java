/*
 * Base for page services that describe a folio. init builds one shared handler, and
 * addFolioSignals and removeFolioSignals attach it to or detach it from a folio's changed signal.
 * Each dispatch turns the changed folio into JSON with getFolioJson and passes it to the
 * subclass's sendFolioUpdate. init must run before addFolioSignals, because the handler is null
 * until then.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.model.PropertyChange;
import com.dralazo.mountainbike.signal.Signal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that shows folios to pages and sends each change of a folio it watches.
 */
public abstract class FolioApiService extends JsApiService {
    private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;

    protected abstract void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException;

    protected void init() {
        _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
            @Override
            public void onDispatch(List<PropertyChange<Folio>> changes) {
                // The folio is taken from the source of the first change, so one dispatch produces
                // one update however many changes it holds.
                Folio folio = changes.get(0).getSource();
                try {
                    sendFolioUpdate(getFolioJson(folio), folio);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
    }

    protected void addFolioSignals(Folio folio) {
        // Null folios are skipped, so callers can pass the old or the new folio of a change
        // without checking it first.
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangedHandler);
        }
    }

    protected void removeFolioSignals(Folio folio) {
        if (folio != null) {
            folio.getChangedSignal().remove(_folioChangedHandler);
        }
    }

    /**
     * Null for no folio.
     */
    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        if (folio == null) {
            return null;
        }
        return new JSONObject()
                .put("id", folio.getId())
                .put("title", folio.getTitle())
                .put("description", folio.getDescription())
                .put("previewImageUrl", folio.getPreviewImageUrl())
                .put("contentUrl", folio.getContentUrl());
    }
}
