package com.dralazo.mountainbike.pdf;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class MuPdfLibrary {
}
