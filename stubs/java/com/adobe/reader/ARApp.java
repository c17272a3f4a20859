package com.adobe.reader;

/**
 * Stand-in for a class of the maker's SDK, which can't be had: ApplicationModule lists it for
 * static injection, and nothing here calls it.
 */
public class ARApp {
}
