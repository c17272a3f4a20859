/*
 * Holds an issue's id and four text properties, and tells the handlers of its changed signal which
 * property changed. Each setter stores the new value first and compares it with the old one after,
 * so a handler that reads the folio during the dispatch already sees the new value.
 */
package com.dralazo.mountainbike.model;

import com.dralazo.mountainbike.signal.Signal;
import com.google.common.base.Objects;

import java.util.Collections;
import java.util.List;

/**
 * One issue of the library. Each setter that changes a value dispatches the change on the folio's
 * changed signal.
 */
public class Folio {
    /**
     * The id is fixed at construction, so it has no setter and never signals.
     */
    private final String _id;
    private String _title;
    private String _description;
    private String _previewImageUrl;
    private String _contentUrl;

    private final Signal<List<PropertyChange<Folio>>> _changedSignal = new Signal<List<PropertyChange<Folio>>>();

    public Folio(String id) {
        _id = id;
    }

    public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
        return _changedSignal;
    }

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        String old = _title;
        _title = title;
        dispatchIfChanged(old, title, "title");
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        String old = _description;
        _description = description;
        dispatchIfChanged(old, description, "description");
    }

    public String getPreviewImageUrl() {
        return _previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        String old = _previewImageUrl;
        _previewImageUrl = previewImageUrl;
        dispatchIfChanged(old, previewImageUrl, "previewImageUrl");
    }

    public String getContentUrl() {
        return _contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        String old = _contentUrl;
        _contentUrl = contentUrl;
        dispatchIfChanged(old, contentUrl, "contentUrl");
    }

    private void dispatchIfChanged(String oldValue, String newValue, String propertyName) {
        // Objects.equal handles null, so setting null over null or an equal string dispatches
        // nothing, while going from null to a value dispatches once.
        if (!Objects.equal(oldValue, newValue)) {
            // Each dispatch carries a one-element list that names only this property, and its
            // handlers run on the caller's thread.
            _changedSignal.dispatch(Collections.singletonList(new PropertyChange<Folio>(this, propertyName)));
        }
    }
}
