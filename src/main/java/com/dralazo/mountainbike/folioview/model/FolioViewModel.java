/*
 * Holds the folio the reader has open as one shared instance, and reports each replacement through
 * a signal that carries the old and the new folio. A cover tap sets it before the reader starts,
 * and page services such as FolioDataApi read it.
 */
package com.dralazo.mountainbike.folioview.model;

import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.ChangeSignalMessage;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read.
 */
@Singleton
public class FolioViewModel {
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    private Folio _currentFolio;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        Folio oldFolio = _currentFolio;
        // The folios are compared by reference, so setting the same folio again sends nothing.
        // Null is a valid value, so clearing the folio sends (old, null).
        if (oldFolio != folio) {
            _currentFolio = folio;
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }
}
