/*
 * Reports to pages under "dialogService" that no dialog is open. The value is the constant false,
 * and nothing in this class changes it.
 */
package com.dralazo.mountainbike.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialogs for pages; none is open at start.
 */
@Singleton
public class DialogApi extends StateApiService {
    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected void putInitValues(JSONObject update) throws JSONException {
        update.put("isDialogOpen", false);
    }
}
