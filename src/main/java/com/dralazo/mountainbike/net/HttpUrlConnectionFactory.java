package com.dralazo.mountainbike.net;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class HttpUrlConnectionFactory {
}
