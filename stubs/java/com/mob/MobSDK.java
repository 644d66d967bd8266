// Stand-in for the MobSDK (ShareSDK base) entry point: accepts the privacy consent result and
// hands out the application context.
package com.mob;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        Log.i("ShareStandIn", "MobSDK stand-in: privacy consent " + granted);
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /**
     * The application context, which the real SDK picks up when the app starts.
     */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
