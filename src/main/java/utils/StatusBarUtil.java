package utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Status bar left as the system draws it; the page starts below it.
     */
    public static final int STYLE_NONE = 0;

    /**
     * Transparent status bar over the page, icons in the asked colour (Android 6.0 and later).
     */
    public static final int STYLE_TRANSPARENT = 1;

    /**
     * Makes the status bar transparent with the page drawn under it, and its icons dark (dark
     * true) or light. That needs Android 6.0; before it nothing changes.
     *
     * @return STYLE_TRANSPARENT when applied, else STYLE_NONE
     */
    public static int setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return STYLE_NONE;
        }
        transStatusBarOnly(activity);
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return STYLE_TRANSPARENT;
    }

    /**
     * Transparent status bar with the page drawn under it; the icon colour is left as it is.
     */
    public static void transStatusBarOnly(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
