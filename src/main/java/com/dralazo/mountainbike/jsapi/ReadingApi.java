/*
 * Service named readingService that keeps the page informed about the folio currently being read.
 * On first activation it creates a handler for the view model's current-folio change signal and
 * hooks the current folio's signals. It then returns {path, update:{currentFolio}} as init data.
 * When the current folio changes, it moves the signal hooks from the old folio to the new one and
 * sends a fresh currentFolio update. sendFolioUpdate sends folio changes under the currentFolio
 * path.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.ChangeSignalMessage;
import com.dralazo.mountainbike.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService {
    private FolioViewModel _folioViewModel = null;
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    @Inject
    public ReadingApi(FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;

        try {
            json = getFolioUpdateJson(getCurrentFolio());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }

        return json;
    }

    @Override
    public JSONObject onActivate() {
        // init must come before the signal add below, which uses the handler created there.
        init();

        addFolioSignals(getCurrentFolio());

        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException {
        JSONObject wrapper = new JSONObject();
        wrapper.put("update", json);

        // Unlike LibraryApi, the folio argument is not used: every change targets
        // readingService.currentFolio, since only one folio is tracked.
        sendUpdate(wrapper, "currentFolio");
    }

    @Override
    protected void init() {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> message) {
                onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio() {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio) {
        removeFolioSignals(oldFolio);

        // A change to no folio only unhooks the old one; the page gets no update that clears
        // currentFolio.
        if (newFolio != null) {
            addFolioSignals(newFolio);

            try {
                JSONObject update = getFolioUpdateJson(newFolio);
                // The update already holds path readingService, and sendJsonUpdate overwrites it
                // with that same value.
                sendUpdate(update);
            } catch (JSONException e) {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("path", getName());

        JSONObject update = new JSONObject();
        update.put("currentFolio", getFolioJson(folio));

        json.put("update", update);
        return json;
    }
}
