package com.dralazo.mountainbike.purchasing;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class PurchasingServiceFactory {
}
