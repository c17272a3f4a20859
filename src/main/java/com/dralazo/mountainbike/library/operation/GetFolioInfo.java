package com.dralazo.mountainbike.library.operation;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class GetFolioInfo {
}
