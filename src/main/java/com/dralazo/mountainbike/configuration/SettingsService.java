/*
 * Typed lookups over one Properties table that is filled at construction; each typed getter trims
 * the raw string before converting it.
 */
package com.dralazo.mountainbike.configuration;

import android.content.Context;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The viewer's settings, read once from the settings.properties asset. A missing key reads as null.
 */
@Singleton
public class SettingsService {
    private static final String SETTINGS_FILE = "settings.properties";

    final Properties _settings = new Properties();

    @Inject
    public SettingsService(Context context) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(SETTINGS_FILE);
            _settings.load(stream);
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot read %s", SETTINGS_FILE);
        } finally {
            Closeables.closeQuietly(stream);
        }
    }

    public String getString(String key) {
        return _settings.getProperty(key);
    }

    public Integer getInteger(String key) {
        String value = getString(key);
        // Trimmed first, so " 42 " gives 42; a value that is not an integer, such as "4x", throws
        // NumberFormatException.
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Only "true", in any letter case, gives TRUE; any other present value gives FALSE.
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    public boolean isAdobeContentViewer() {
        // An absent key yields null, which counts as false here.
        return Boolean.TRUE.equals(getBoolean("IsContentViewer"));
    }
}
