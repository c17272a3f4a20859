/*
 * Shows the library's folios in a cover grid and keeps the grid current. The adapter is built over
 * the view model's displayable folios. One handler re-filters the adapter whenever the model's
 * folio list dispatches an add or a remove, and the catalog update runs on the background
 * executor. The handler is added in onCreate and removed in onDestroy, so it acts only while the
 * activity exists.
 */
package com.dralazo.mountainbike;

import android.app.Activity;
import android.os.Bundle;

import com.dralazo.mountainbike.library.CoverAdapter;
import com.dralazo.mountainbike.library.CoverGridView;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.library.model.LibraryViewModel;
import com.dralazo.mountainbike.library.operation.LibraryUpdate;
import com.dralazo.mountainbike.library.preview.FolioPreviewProvider;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor;

import java.util.List;

import javax.inject.Inject;

/**
 * The library screen: the cover grid, refreshed whenever folios join or leave the library. The
 * catalog is fetched anew at each start.
 */
public class LibraryActivity extends Activity {
    @Inject LibraryModel _libraryModel;
    @Inject LibraryViewModel _libraryViewModel;
    @Inject FolioPreviewProvider _previewProvider;
    @Inject LibraryUpdate _libraryUpdate;
    @Inject BackgroundExecutor _backgroundExecutor;

    private CoverAdapter _adapter;

    /**
     * Shared by the add and remove signals; it ignores the dispatched list and re-runs the
     * adapter's filter with no constraint.
     */
    private final Signal.Handler<List<Folio>> _libraryChangeHandler = new Signal.Handler<List<Folio>>() {
        @Override
        public void onDispatch(List<Folio> folios) {
            _adapter.getFilter().filter(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, as every @Inject field below is read in this method.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setContentView(R.layout.library_activity);

        _adapter = new CoverAdapter(this, _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios());
        ((CoverGridView) findViewById(R.id.coverGridView)).setAdapter(_adapter);

        // Added only after _adapter is set, because the handler dereferences it.
        _libraryModel.getFolios().getAddSignal().add(_libraryChangeHandler);
        _libraryModel.getFolios().getRemoveSignal().add(_libraryChangeHandler);
        // Filters once at start, since the handlers fire only on later changes.
        _adapter.getFilter().filter(null);
        // Started last, so folios the update adds or removes reach the grid through the handlers
        // already in place.
        _backgroundExecutor.execute(_libraryUpdate);
    }

    @Override
    protected void onDestroy() {
        _libraryModel.getFolios().getAddSignal().remove(_libraryChangeHandler);
        _libraryModel.getFolios().getRemoveSignal().remove(_libraryChangeHandler);
        super.onDestroy();
    }
}
