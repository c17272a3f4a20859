package com.dralazo.mountainbike.content.overlays;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ImageSequenceOverlayView {
}
