package utils;

import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * User-related values (token, token time, pending push page) in their own SharedPreferences file.
 */
public class UserInfoUtils {

    /**
     * Address of a push message the user opened, shown by the main page once.
     */
    public static final String PUSH_URL = "push_url";

    private static SharedPreferences getSp() {
        return UIUtils.getContext().getSharedPreferences("user_info", MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }
}
