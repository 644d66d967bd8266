package com.torvivio.xlt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import utils.PrefUtils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the main page as the app does after consent, and works its lists as a user does.
 */
public abstract class ListTestBase extends AppTestBase {

    /** The splash stores the server's settings; its skip button opens the main page. */
    protected static ActivityController<MainActivity> openMain() throws Exception {
        PrefUtils.putBoolean("agree_privacy", true);
        Activity splash = AppStart.launch();
        View skip = splash.findViewById(R.id.tv_skip);
        assertTrue(AppStart.runUntil(() -> skip.getVisibility() == View.VISIBLE, 5000));
        skip.performClick();
        assertTrue(AppStart.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The view of the main page's fragment of that class. */
    protected static View page(MainActivity main, Class<? extends Fragment> fragment) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T> RecyclerArrayAdapter<T> adapter(RecyclerView list) {
        return (RecyclerArrayAdapter<T>) list.getAdapter();
    }

    /**
     * The list of an EasyRecyclerView, at the top, once it holds at least the given number of rows.
     * The app scrolls smoothly to the top after the first page; when a next page comes in during
     * that scroll, the list can end further down, and the test then scrolls up as a user would.
     */
    protected static RecyclerView list(Activity activity, int id, int rows) throws InterruptedException {
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(id)).getRecyclerView();
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && adapter(list).getCount() >= rows
                && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000));
        list.scrollToPosition(0);
        assertTrue(AppStart.runUntil(() -> !list.canScrollVertically(-1), 2000));
        return list;
    }

    /** The ids from first down to last. */
    protected static List<String> ids(int first, int last) {
        List<String> ids = new ArrayList<>();
        for (int id = first; id >= last; id--) {
            ids.add("" + id);
        }
        return ids;
    }

    /** Scrolls the row of the given data index into view. */
    protected static View row(RecyclerView list, int index) throws InterruptedException {
        int position = adapter(list).getHeaderCount() + index;
        list.scrollToPosition(position);
        AppStart.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end again and again until the condition holds, and then no more. */
    protected static boolean scrollToEndUntil(RecyclerView list, BooleanSupplier condition) throws InterruptedException {
        return AppStart.runUntil(() -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        }, 10000);
    }

    /**
     * Scrolls until the no-more row shows: every page is in and no answer is on its way. A later
     * page that came in after a day was chosen or a reload began would be added to the new rows.
     */
    protected static void allPagesIn(Activity main, RecyclerView list) throws InterruptedException {
        assertTrue(scrollToEndUntil(list, () -> AppStart.describe(main).contains("没有更多了")));
    }

    /**
     * Runs the main looper until no request has been on its way for a while, so that the next
     * request is the first that a stopped server fails.
     */
    protected static void quiet() throws InterruptedException {
        int[] calm = {0};
        assertTrue(AppStart.runUntil(() -> {
            calm[0] = ApiServiceHelper.getInstance().getClient().dispatcher().runningCallsCount() == 0 ? calm[0] + 1 : 0;
            return calm[0] > 10;
        }, 5000));
    }

    /** Scrolls the list to the top, pulls it down far and lets go, as a user does to refresh it. */
    protected static void pullDown(RecyclerView list, View springView) throws InterruptedException {
        list.scrollToPosition(0);
        assertTrue(AppStart.runUntil(() -> !list.canScrollVertically(-1), 2000));
        long now = SystemClock.uptimeMillis();
        float[] ys = {10, 300, 800};
        springView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (float y : ys) {
            springView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        springView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    /** Taps the toolbar's date button and returns the date picker it opens. */
    protected static AlertDialog openDatePicker(View page) {
        View date = find(page, "日期");
        assertNotNull(date);
        ((View) date.getParent()).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void pickDate(View page, int year, int month, int day) {
        AlertDialog dialog = openDatePicker(page);
        picker(dialog).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static DatePicker picker(AlertDialog dialog) {
        return (DatePicker) find(dialog.getWindow().getDecorView(), null);
    }

    /** The first TextView with the text, or the first DatePicker when text is null. */
    private static View find(View view, String text) {
        if (text == null ? view instanceof DatePicker : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof DatePicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the view draws, with what item decorations draw over it. */
    protected static String drawn(View view) {
        StringBuilder text = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
                text.append(s, start, end).append('\n');
            }

            @Override
            public void drawTextRun(CharSequence s, int start, int end, int cStart, int cEnd, float x, float y, boolean rtl, Paint paint) {
                text.append(s, start, end).append('\n');
            }
        });
        return text.toString();
    }
}
