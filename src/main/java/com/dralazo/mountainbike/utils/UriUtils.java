package com.dralazo.mountainbike.utils;

import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * Joins two parts of a path with exactly one slash between them.
     */
    public static String combinePathParts(String first, String second) {
        if (first.endsWith("/")) {
            first = first.substring(0, first.length() - 1);
        }
        return second.startsWith("/") ? first + second : first + "/" + second;
    }

    /**
     * Whether the viewer can follow the link: web links only while online, file links and the
     * viewer's own navto and goto links always, other schemes never.
     */
    public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils) {
        if (isHttpUri(uri)) {
            return networkUtils.isOnline();
        }
        return isFileUri(uri) || "navto".equalsIgnoreCase(uri.getScheme()) || "goto".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isHttpUri(Uri uri) {
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isFileUri(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }
}
