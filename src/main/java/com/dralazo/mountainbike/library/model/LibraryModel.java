/*
 * Shared state for the library: a signaling map of folios by id, which LibraryUpdate changes in
 * place, and a signed-in flag. Each change of the flag goes out on the model's own signal as a
 * one-item list of property changes, and AuthenticationApi listens to that signal to update pages.
 */
package com.dralazo.mountainbike.library.model;

import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.model.PropertyChange;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.signal.SignalFactory;
import com.dralazo.mountainbike.signal.collection.SignalingHashMap;
import com.dralazo.mountainbike.signal.collection.SignalingMap;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: its folios by id, and whether the user is signed in.
 */
@Singleton
public class LibraryModel {
    private final SignalingMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();
    private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
    /**
     * Volatile, so a flag set on one thread is seen by readers on other threads.
     */
    private volatile boolean _isSignedIn = false;

    @Inject
    public LibraryModel(SignalFactory signalFactory) {
        _changedSignal = signalFactory.createSignal();
    }

    public SignalingMap<String, Folio> getFolios() {
        return _folios;
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }

    public boolean isSignedIn() {
        return _isSignedIn;
    }

    /**
     * A change dispatches "isSignedIn" on the changed signal.
     */
    public void setSignedIn(boolean isSignedIn) {
        // Setting the same value again dispatches nothing.
        if (_isSignedIn != isSignedIn) {
            _isSignedIn = isSignedIn;
            // Listeners compare against this property name, and AuthenticationApi looks for
            // exactly "isSignedIn".
            _changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>(this, "isSignedIn")));
        }
    }
}
