package com.dralazo.mountainbike.content.overlays.binding;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class OverlayBindingActionService {
}
