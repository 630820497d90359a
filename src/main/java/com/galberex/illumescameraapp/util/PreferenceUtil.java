/*
 * Keeps the app's private preferences file "illumes" behind one instance that init must build from
 * a Context before getInstance is used; its only stored value is the appStarted flag.
 */
package com.galberex.illumescameraapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static final String PREFERENCES_NAME = "illumes";
    private static final String APP_STARTED = "appStarted";
    private static PreferenceUtil instance;
    private SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PreferenceUtil(context);
    }

    /**
     * Returns null until init has run.
     */
    public static PreferenceUtil getInstance() {
        return instance;
    }

    /**
     * False until the tutorial has been dismissed once.
     */
    public boolean isAppStarted() {
        return preferences.getBoolean(APP_STARTED, false);
    }

    public void setAppStarted(boolean appStarted) {
        // apply saves in the background, while later reads through these preferences see the new
        // value at once.
        preferences.edit().putBoolean(APP_STARTED, appStarted).apply();
    }
}
