package com.dralazo.mountainbike.folioview.toc;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class TocListAdapter {
}
