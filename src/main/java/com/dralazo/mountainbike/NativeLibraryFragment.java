package com.dralazo.mountainbike;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class NativeLibraryFragment {
}
