package com.dralazo.mountainbike.foliomodel.parser;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class FolioXmlReader {
}
