package com.dralazo.mountainbike.model;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class FolioFactory {
}
