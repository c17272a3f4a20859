package com.adobe.dps.sdk;

/**
 * Stand-in for a class of the maker's SDK, which can't be had: ApplicationModule names it and its
 * binder, and nothing here calls them.
 */
public class ViewerSdkService {
    public static class SdkBinder {
    }
}
