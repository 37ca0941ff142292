/*
 * Reads and writes ad settings in a private preferences file named ad_config. Unset strings come
 * back empty rather than null, so callers test isEmpty.
 */
package com.allerel.whatsapppublicgroup.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad unit ids that SplashActivity fetches, kept in the app's preferences. */
public class AdConfig {

    private final SharedPreferences prefs;

    public AdConfig(Context context) {
        prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setAdId(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getString that follows already sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
