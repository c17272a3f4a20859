package com.dralazo.mountainbike.entitlement;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class EntitlementXmlParser {
}
