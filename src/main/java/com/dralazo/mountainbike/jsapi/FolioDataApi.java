/*
 * Gives a folio's pages, under "folioDataService", the id of the folio that FolioViewModel holds
 * when the init message is built.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of the folio being read, for its pages: its id.
 */
@Singleton
public class FolioDataApi extends StateApiService {
    private final FolioViewModel _folioViewModel;

    @Inject
    public FolioDataApi(FolioViewModel folioViewModel) {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName() {
        return "folioDataService";
    }

    @Override
    protected void putInitValues(JSONObject update) throws JSONException {
        Folio folio = _folioViewModel.getCurrentFolio();
        // With no folio open, the update is sent empty, as {}, not with a null id.
        if (folio != null) {
            update.put("folioId", folio.getId());
        }
    }
}
