package com.dralazo.mountainbike.signal.collection;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class SignalingArrayList {
}
