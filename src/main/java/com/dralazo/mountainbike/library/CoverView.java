/*
 * Shows one folio in the library grid and opens it on a tap. setFolio moves a single handler from
 * the old folio's changed signal to the new one and redraws, and attaching to or detaching from a
 * window adds or removes that handler for the current folio. Each change is posted to the view's
 * message queue, so showFolio runs on the UI thread. A tap stores the folio in the shared
 * FolioViewModel and then starts FolioActivity.
 */
package com.dralazo.mountainbike.library;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.folioview.FolioActivity;
import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.library.preview.FolioPreviewProvider;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.model.PropertyChange;
import com.dralazo.mountainbike.signal.Signal;

import java.util.List;

import javax.inject.Inject;

/**
 * One cover of the grid: the folio's preview above its title. It follows changes to its folio, and
 * a tap opens the folio in the reader.
 */
public class CoverView extends LinearLayout {
    /**
     * Filled in by the application graph in the constructor, not passed in by the caller.
     */
    @Inject FolioViewModel _folioViewModel;

    private final FolioPreviewProvider _previewProvider;
    private final ImageView _preview;
    private final TextView _title;
    private Folio _folio;

    private final Signal.Handler<List<PropertyChange<Folio>>> _folioChangeHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
        @Override
        public void onDispatch(List<PropertyChange<Folio>> changes) {
            // post runs the redraw on the UI thread, so a change dispatched from another thread
            // never touches the views directly.
            post(new Runnable() {
                @Override
                public void run() {
                    showFolio();
                }
            });
        }
    };

    public CoverView(Context context, FolioPreviewProvider previewProvider) {
        super(context);
        // Injection runs before the click listener is set, so _folioViewModel is already filled
        // when a tap reads it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _previewProvider = previewProvider;
        setOrientation(VERTICAL);

        _preview = new ImageView(context);
        _preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _preview.setBackgroundColor(getResources().getColor(R.color.cover_background));
        // Every preview gets the same fixed height from cover_height, so the covers in a row line
        // up whatever the image. FIT_CENTER keeps the image's aspect ratio inside that height.
        addView(_preview, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.cover_height)));

        _title = new TextView(context);
        _title.setGravity(Gravity.CENTER_HORIZONTAL);
        _title.setTextColor(getResources().getColor(R.color.cover_title));
        addView(_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_folio != null) {
                    // The intent carries no folio. The folio reaches the reader through the shared
                    // singleton model, which is set before the activity starts.
                    _folioViewModel.setCurrentFolio(_folio);
                    getContext().startActivity(new Intent(getContext(), FolioActivity.class));
                }
            }
        });
    }

    /**
     * Shows the folio, or a blank cell for null.
     */
    public void setFolio(Folio folio) {
        // The handler leaves the previous folio first, so a reused cover no longer redraws for a
        // folio it has stopped showing.
        if (_folio != null) {
            _folio.getChangedSignal().remove(_folioChangeHandler);
        }
        _folio = folio;
        if (folio != null) {
            folio.getChangedSignal().add(_folioChangeHandler);
        }
        showFolio();
    }

    /**
     * The folio outlives the screen: the cover follows it only while it is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_folio != null) {
            _folio.getChangedSignal().add(_folioChangeHandler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (_folio != null) {
            _folio.getChangedSignal().remove(_folioChangeHandler);
        }
        super.onDetachedFromWindow();
    }

    private void showFolio() {
        // INVISIBLE, not GONE, keeps the empty cell's width, so a short last row keeps its columns
        // aligned.
        setVisibility(_folio == null ? INVISIBLE : VISIBLE);
        if (_folio != null) {
            _title.setText(_folio.getTitle());
            _previewProvider.showPreview(_folio, _preview);
        }
    }
}
