package com.dralazo.mountainbike.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchases for pages; this viewer sells nothing, so there are no transactions.
 */
@Singleton
public class TransactionApi extends StateApiService {
    @Inject
    public TransactionApi() {
    }

    @Override
    public String getName() {
        return "transactionService";
    }

    @Override
    protected void putInitValues(JSONObject update) throws JSONException {
        update.put("transactions", new JSONArray());
    }
}
