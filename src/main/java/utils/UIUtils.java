package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.Toast;

/**
 * App-wide helpers around the application context and the main thread. DeepBaseApplication sets
 * the context, the main thread, its handler and its tid on start.
 */
public class UIUtils {

    private static Context mContext;
    private static Thread mMainThread;
    private static Handler mHandler;
    private static int mMainThreadId;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setMainThread(Thread mainThread) {
        mMainThread = mainThread;
    }

    public static void setHandler(Handler handler) {
        mHandler = handler;
    }

    public static void setmMainThreadId(int mainThreadId) {
        mMainThreadId = mainThreadId;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * @return the dimension in whole pixels
     */
    public static int getDimens(int resId) {
        return mContext.getResources().getDimensionPixelSize(resId);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int dip2px(int dip) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(int px) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static float px2sp(float px) {
        return px / mContext.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Drops the tags and resolves the entities of an html fragment. Null gives "".
     */
    public static String html2text(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString();
    }

    public static boolean isRunInMainThread() {
        return Thread.currentThread() == mMainThread;
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public static void showToastSafe(final String msg) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a long toast and cancels it after the given time.
     */
    public static void showToastSafeWithTime(final String msg, final long timeMs) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
                toast.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, timeMs);
            }
        });
    }
}
