/*
 * Displays one folio at a time in a bare FrameLayout. showFolio replaces the page's only child
 * with a new WebOverlayView, and the view model's change signal calls it again for each new
 * current folio. The page's touch listener passes its events straight to that overlay view.
 */
package com.dralazo.mountainbike.folioview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.content.overlays.web.WebOverlayView;
import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.foliomodel.WebviewOverlay;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.signal.ChangeSignalMessage;
import com.dralazo.mountainbike.signal.Signal;

import javax.inject.Inject;

/**
 * The reader: the current folio's title, and its content in a web overlay, replaced when another folio becomes
 * current. Touches the hidden overlay can't take reach its gestures through the page around it.
 */
public class FolioActivity extends Activity {
    @Inject FolioViewModel _folioViewModel;

    private FrameLayout _page;
    private WebOverlayView _overlayView;

    /**
     * The view work is posted through runOnUiThread because views may be changed only on the UI
     * thread; when already on that thread, it runs at once.
     */
    private final Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>() {
        @Override
        public void onDispatch(final ChangeSignalMessage<Folio> message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFolio(message.getNewValue());
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _page = new FrameLayout(this);
        _page.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returns false when there is no overlay, leaving the touch unconsumed. An
                // INVISIBLE child gets no touches from its parent, so this call is the overlay's
                // only route to them.
                return _overlayView != null && _overlayView.onTouchEvent(event);
            }
        });
        setContentView(_page);
        // Shown before subscribing, and only after _page exists, since showFolio empties and fills
        // it.
        showFolio(_folioViewModel.getCurrentFolio());
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);
    }

    @Override
    protected void onDestroy() {
        _folioViewModel.getCurrentFolioChangedSignal().remove(_currentFolioChanged);
        super.onDestroy();
    }

    private void showFolio(Folio folio) {
        _page.removeAllViews();
        // A null folio leaves the page empty and the title unchanged.
        _overlayView = null;
        if (folio != null) {
            setTitle(folio.getTitle());
            // A null content URL gives a null Uri, so loadContent loads nothing and the overlay
            // stays invisible.
            Uri content = folio.getContentUrl() == null ? null : Uri.parse(folio.getContentUrl());
            _overlayView = new WebOverlayView(this, new WebviewOverlay(folio.getId(), content));
            _page.addView(_overlayView);
            _overlayView.loadContent();
        }
    }
}
