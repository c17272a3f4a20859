package com.dralazo.mountainbike.folioview.model;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ContentViewModel {
}
