/*
 * Keeps a single shared Prefs object over one SharedPreferences file; getInstance binds it to the
 * "config" file. Until a non-null context has bound a file, reads return 0 or an empty string and
 * writes do nothing.
 */
package com.teldavo.jiekuan.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    private static Prefs instance;
    private static SharedPreferences sharedPrefs;

    private Prefs() {
    }

    public static synchronized Prefs getInstance(Context context) {
        return getNamedInstance(context, "config");
    }

    public static synchronized Prefs getNamedInstance(Context context, String name) {

        if (context != null) {
            // Each call with a context rebinds the shared file, so every Prefs reference held
            // earlier now reads and writes the newly named file.
            sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        if (instance == null) {
            instance = new Prefs();
        }

        return instance;
    }

    public int getInt(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getInt(key, 0);
        }
        return 0;
    }

    public String getString(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getString(key, "");
        }
        return "";
    }

    public void putInt(String key, int value) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor spe = sharedPrefs.edit();
            spe.putInt(key, value);
            // commit writes synchronously on the calling thread.
            spe.commit();
        }
    }

    public void putString(String key, String value) {
        if (sharedPrefs != null) {
            SharedPreferences.Editor spe = sharedPrefs.edit();
            spe.putString(key, value);
            spe.commit();
        }
    }
}
