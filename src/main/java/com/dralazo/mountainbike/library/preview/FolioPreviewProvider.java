package com.dralazo.mountainbike.library.preview;

import android.widget.ImageView;

import com.dralazo.mountainbike.model.Folio;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows folio previews through the application's image loader, which caches them on disc.
 */
@Singleton
public class FolioPreviewProvider {
    private final ImageLoader _imageLoader;

    @Inject
    public FolioPreviewProvider(ImageLoader imageLoader) {
        _imageLoader = imageLoader;
    }

    /**
     * Loads the folio's preview into the view in the background; a folio with no preview leaves
     * the view empty.
     */
    public void showPreview(Folio folio, ImageView view) {
        _imageLoader.displayImage(folio.getPreviewImageUrl(), view);
    }
}
