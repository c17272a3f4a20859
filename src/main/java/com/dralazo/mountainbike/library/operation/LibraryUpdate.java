/*
 * Fetches the catalog named by the "Endpoints/LibraryCatalog" setting, reads the whole body as
 * UTF-8 and parses it. It then passes the folios array, with the catalog's URL, to updateFolios,
 * which edits LibraryModel's folio map in place. A failure before that point (no connection, a
 * non-success code, or an I/O or JSON error) is logged and leaves the library as it was. Folio
 * objects already in the map are reused, so covers that listen to a folio's changed signal keep
 * following it.
 */
package com.dralazo.mountainbike.library.operation;

import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.collection.SignalingMap;
import com.dralazo.mountainbike.utils.HttpUtils;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brings the library in line with the publisher's folio catalog: folios it lists are added or
 * updated, the others removed. The catalog is JSON, {"folios": [{"id", "title", "description",
 * "previewImage", "content"}]}, with addresses relative to the catalog's own.
 */
public class LibraryUpdate implements Runnable {
    private static final String CATALOG_SETTING = "Endpoints/LibraryCatalog";

    private final SettingsService _settingsService;
    private final HttpUtils _httpUtils;
    private final LibraryModel _libraryModel;

    @Inject
    public LibraryUpdate(SettingsService settingsService, HttpUtils httpUtils, LibraryModel libraryModel) {
        _settingsService = settingsService;
        _httpUtils = httpUtils;
        _libraryModel = libraryModel;
    }

    /**
     * Leaves the library as it is when the catalog can't be had.
     */
    @Override
    public void run() {
        String catalogUrl = _settingsService.getString(CATALOG_SETTING);
        HttpURLConnection connection = null;
        try {
            // A null connection is taken to mean no network. Once a connection exists, the finally
            // block always disconnects it.
            connection = _httpUtils.createConnection(catalogUrl, null, null, null, null, "GET", 0L);
            if (connection == null) {
                DpsLog.w(DpsLogCategory.LIBRARY, "No network for the library update");
                return;
            }
            int responseCode = connection.getResponseCode();
            if (!HttpUtils.isHttpSuccessful(responseCode)) {
                DpsLog.e(DpsLogCategory.LIBRARY, "Catalog request answered [%d]", responseCode);
                return;
            }
            String catalog;
            InputStream stream = connection.getInputStream();
            try {
                catalog = CharStreams.toString(new InputStreamReader(stream, Charsets.UTF_8));
            } finally {
                // The stream is closed before parsing, even when reading fails.
                Closeables.closeQuietly(stream);
            }
            // MalformedURLException is a subclass of IOException, so a bad catalog address ends up
            // in the same catch.
            updateFolios(new URL(catalogUrl), new JSONObject(catalog).getJSONArray("folios"));
        } catch (IOException | JSONException e) {
            DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot update the library from %s", catalogUrl);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void updateFolios(URL catalogUrl, JSONArray entries) throws JSONException, MalformedURLException {
        SignalingMap<String, Folio> folios = _libraryModel.getFolios();
        Set<String> listed = new HashSet<String>();
        // A JSON error partway through leaves the earlier entries applied and skips the removal
        // pass, so a broken catalog removes nothing.
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String id = entry.getString("id");
            listed.add(id);
            Folio folio = folios.get(id);
            boolean isNew = folio == null;
            // Example: the library holds A and C, and the catalog lists A and B. A is updated in
            // place, B is created and put in the map, and C is removed below.
            if (isNew) {
                folio = new Folio(id);
            }
            folio.setTitle(entry.optString("title", null));
            folio.setDescription(entry.optString("description", null));
            folio.setPreviewImageUrl(resolve(catalogUrl, entry.optString("previewImage", null)));
            folio.setContentUrl(resolve(catalogUrl, entry.optString("content", null)));
            // A new folio enters the map only after all its fields are set.
            if (isNew) {
                folios.put(id, folio);
            }
        }
        // The ids are read from clone(), not from the live map, while entries are being removed.
        for (String id : folios.clone().keySet()) {
            if (!listed.contains(id)) {
                folios.remove(id);
            }
        }
    }

    private static String resolve(URL base, String address) throws MalformedURLException {
        // Relative addresses are resolved against the catalog's address, so "covers/1.png" for a
        // catalog at ".../lib/catalog.json" becomes ".../lib/covers/1.png". Absolute addresses
        // pass through unchanged, and missing ones stay null.
        return address == null ? null : new URL(base, address).toString();
    }
}
