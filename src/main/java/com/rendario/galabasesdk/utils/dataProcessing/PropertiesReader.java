/*
 * Loads one asset properties file once, in the constructor, and serves trimmed string and boolean
 * lookups from it.
 */
package com.rendario.galabasesdk.utils.dataProcessing;

import android.content.Context;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A .properties file from the app's assets; a missing file reads as empty.
 */
public class PropertiesReader {
    private final Properties properties = new Properties();

    public PropertiesReader(Context context, String assetName) {
        try (InputStream is = context.getAssets().open(assetName)) {
            properties.load(is);
        } catch (IOException e) {
            GalaLogManager.e(e);
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Both the stored value and the default are trimmed, so "123  " in the file reads as
        // "123".
        return properties.getProperty(key, defaultValue).trim();
    }

    public boolean getBoolean(String key) {
        // Anything other than "true" in any letter case, including a missing key, reads as false.
        return Boolean.parseBoolean(getString(key));
    }
}
