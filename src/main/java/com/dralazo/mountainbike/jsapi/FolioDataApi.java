package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.model.Folio;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Data of the folio being read, for its pages: its id.
 */
@Singleton
public class FolioDataApi extends JsApiService {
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
    protected JSONObject getInitJson() {
        Folio folio = _folioViewModel.getCurrentFolio();
        return new JSONObject(Map.of("path", getName(), "update", folio == null ? Map.of() : Map.of("folioId", folio.getId())));
    }
}
