package com.dralazo.mountainbike.jsapi;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Dialogs for pages; none is open at start.
 */
@Singleton
public class DialogApi extends JsApiService {
    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        return new JSONObject(Map.of("path", getName(), "update", Map.of("isDialogOpen", false)));
    }
}
