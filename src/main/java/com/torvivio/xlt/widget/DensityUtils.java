/*
 * Converts between dp or sp and pixels, adding 0.5 so the cast rounds to the nearest pixel.
 */
package com.torvivio.xlt.widget;

import android.content.Context;

//dp、sp与px的换算
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
