package com.dralazo.mountainbike.persistence;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class ModelObjectCache {
}
