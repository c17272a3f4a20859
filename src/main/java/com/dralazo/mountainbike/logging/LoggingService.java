package com.dralazo.mountainbike.logging;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class LoggingService {
}
