package com.dralazo.mountainbike.content.delegates;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ContentLifecycleDelegateFactory {
}
