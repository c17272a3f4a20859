package com.dralazo.mountainbike.library.settings;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class SettingsFragment {
}
