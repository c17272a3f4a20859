/*
 * Service named libraryService that mirrors the library's folio collection to the page. On first
 * activation it creates signal handlers and subscribes to the folio map's add and remove signals
 * and to each existing folio's signals. It then returns the full folio list as init data. Later
 * additions and removals go out as folioMap updates holding add or remove arrays. sendFolioUpdate
 * sends changes to a single folio under a path naming that folio's id.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService {
    /**
     * Created in init and null until onActivate runs it.
     */
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;

    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libModel) {
        _libraryModel = libModel;
    }

    @Override
    public String getName() {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate() {
        // init must run first, because the handlers added to the signals below are created there.
        init();

        SignalingMap<String, Folio> foliosMap = _libraryModel.getFolios();
        // With no folio map, no add or remove handlers are attached during this activation.
        if (foliosMap != null) {
            foliosMap.getAddSignal().add(_folioAddedHandler);

            foliosMap.getRemoveSignal().add(_folioRemovedHandler);

            for (Folio currFolio : foliosMap.values()) {
                addFolioSignals(currFolio);
            }
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();

            json.put("path", getName());

            JSONObject update = new JSONObject();
            JSONArray updateFolios = new JSONArray();

            SignalingMap<String, Folio> foliosMap = _libraryModel.getFolios();
            // A null map gives an empty folioMap array rather than a missing key.
            Map<String, Folio> libFolios = foliosMap != null ? foliosMap.clone() : null;
            if (libFolios != null) {
                for (Folio folio : libFolios.values()) {
                    updateFolios.put(getFolioJson(folio));
                }
            }

            update.put("folioMap", updateFolios);
            json.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // Any JSON failure returns null, which initializeServices then leaves out of the
            // _initialize array.
            json = null;
        }

        return json;
    }

    @Override
    protected void init() {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioAdded(folios);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                onFolioRemoved(folios);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException {
        JSONObject wrapper = new JSONObject();
        wrapper.put("update", json);

        // For folio id abc the path is folioMap['abc'], which sendUpdate prefixes to
        // libraryService.folioMap['abc']; the change is wrapped as {"update": json}.
        sendUpdate(wrapper, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject update) throws JSONException {
        sendUpdate(update, "folioMap");
    }

    /**
     * Each new folio's signals are hooked before it is serialized, so its later changes are
     * reported; the whole batch goes out as one {"add":[...]} update.
     */
    private void onFolioAdded(List<Folio> folios) {
        try {
            JSONObject update = new JSONObject();

            JSONArray addArr = new JSONArray();
            for (Folio currFolio : folios) {
                addFolioSignals(currFolio);
                addArr.put(getFolioJson(currFolio));
            }
            update.put("add", addArr);

            sendFolioMapUpdate(update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Unhooks each folio's signals and sends only the ids, e.g. {"remove":["abc"]}.
     */
    private void onFolioRemoved(List<Folio> folios) {
        try {
            JSONObject update = new JSONObject();

            JSONArray removeArr = new JSONArray();
            for (Folio currFolio : folios) {
                removeFolioSignals(currFolio);

                removeArr.put(currFolio.getId());
            }

            update.put("remove", removeArr);

            sendFolioMapUpdate(update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
