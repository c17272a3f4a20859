package com.dralazo.mountainbike.auth;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class AuthProgressDialogFactory {
}
