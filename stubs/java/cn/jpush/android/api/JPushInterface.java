// Stand-in for the JPush push SDK entry point: no push service; the calls the app makes are
// logged, and setAlias answers its callback with success as the service would.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

public class JPushInterface {

    private static final String TAG = "JPushStandIn";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "JPush stand-in: debug mode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "JPush stand-in: init");
    }

    /**
     * Answers code 0 (success) with the alias on the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        Log.i(TAG, "JPush stand-in: alias set to " + alias);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, Collections.<String>emptySet());
                }
            });
        }
    }

    public static void clearAllNotifications(Context context) {
        Log.i(TAG, "JPush stand-in: all notifications cleared");
    }

    public static void clearLocalNotifications(Context context) {
        Log.i(TAG, "JPush stand-in: local notifications cleared");
    }
}
