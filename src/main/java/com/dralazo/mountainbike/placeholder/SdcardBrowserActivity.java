package com.dralazo.mountainbike.placeholder;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class SdcardBrowserActivity {
}
