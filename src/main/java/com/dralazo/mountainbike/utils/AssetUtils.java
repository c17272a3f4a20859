/*
 * Answers questions about the files bundled in the app's assets, here whether the library banner
 * page is present.
 */
package com.dralazo.mountainbike.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils {
    public static final String BANNER_FOLDER = "library";
    public static final String BANNER_PAGE = "banner.html";

    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    /**
     * The entitlement banner can be shown when its page ships in the assets.
     */
    public boolean evaluateBannerAvailability() {
        try {
            // Lists the names directly in the assets' library folder and looks for an exact match
            // with banner.html.
            return Arrays.asList(_context.getAssets().list(BANNER_FOLDER)).contains(BANNER_PAGE);
        } catch (IOException e) {
            // A folder that can't be listed counts as having no banner.
            return false;
        }
    }
}
