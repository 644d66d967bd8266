/*
 * Reads and writes single values in one private preferences file.
 */
package utils;

import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * App settings in the "config" SharedPreferences file.
 */
public class PrefUtils {

    /**
     * The file is fetched by name on each call, so there is no field to set up first.
     */
    private static SharedPreferences getSp() {
        return UIUtils.getContext().getSharedPreferences("config", MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right after it
        // already sees the new value.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        // Storing null removes the key.
        getSp().edit().putString(key, value).apply();
    }
}
