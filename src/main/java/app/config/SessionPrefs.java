/*
 * Static holder for the app's default SharedPreferences and one shared editor. init must run
 * before any other method, or the null preferences or editor field throws. Each put or remove
 * commits synchronously.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionPrefs {
    public static Context appContext;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;

    public static Boolean contains(String key) {
        return preferences.contains(key);
    }

    public static String getString(String key) {
        // Returns null for an absent key.
        return preferences.getString(key, null);
    }

    /**
     * Each field is set only while it is still null, so later calls with another context change
     * nothing.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context;
        }
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    public static void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
