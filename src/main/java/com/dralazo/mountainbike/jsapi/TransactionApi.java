package com.dralazo.mountainbike.jsapi;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Purchases for pages; this viewer sells nothing, so there are no transactions.
 */
@Singleton
public class TransactionApi extends JsApiService {
    @Inject
    public TransactionApi() {
    }

    @Override
    public String getName() {
        return "transactionService";
    }

    @Override
    protected JSONObject getInitJson() {
        return new JSONObject(Map.of("path", getName(), "update", Map.of("transactions", List.of())));
    }
}
