/*
 * Keeps a sorted snapshot of the library's folios for the library screen. updateDisplayableFolios
 * copies and sorts the folios, swaps the new list in and fires a signal with no payload; listeners
 * then fetch a fresh copy through getDisplayableFolios.
 */
package com.dralazo.mountainbike.library.model;

import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios the library screen shows, in order of their ids.
 */
@Singleton
public class LibraryViewModel {
    private final LibraryModel _libraryModel;
    private final Signal<Void> _changedSignal;
    private volatile List<Folio> _displayableFolios = new ArrayList<Folio>();

    @Inject
    public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory) {
        _libraryModel = libraryModel;
        _changedSignal = signalFactory.createSignal();
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    public List<Folio> getDisplayableFolios() {
        // Returns a copy, so callers can change their list without touching the shared one.
        return new ArrayList<Folio>(_displayableFolios);
    }

    /**
     * Takes the library's folios anew and dispatches the changed signal.
     */
    public void updateDisplayableFolios() {
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().clone().values());
        Collections.sort(folios, new Comparator<Folio>() {
            @Override
            public int compare(Folio left, Folio right) {
                // Ids are compared as strings, not numbers, so "10" sorts before "9".
                return left.getId().compareTo(right.getId());
            }
        });
        // The new list replaces the field in one write and is not changed afterwards, so a reader
        // of the volatile field sees either the whole old list or the whole new one.
        _displayableFolios = folios;
        _changedSignal.dispatch(null);
    }
}
