package com.dralazo.mountainbike.library.preview;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class FolioPreviewProviderDependencyFactory {
}
