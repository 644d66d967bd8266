/*
 * Tests the font-size page. Moving its slider rescales a sample text, and the toolbar's confirm
 * button stores the scale under a preferences key, finishes the pages involved and starts the main
 * page, whose list rows take the scale. A second case stores the smallest scale, reopens the page
 * to see it applied, and checks that confirming an unchanged scale only closes the page. The page
 * keeps the scale in a static field, so an after-hook resets it by reflection between tests.
 * Helpers open the page, slide with synthetic touch events, and find the confirm button by its
 * text.
 */
package com.torvivio.xlt;

import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivio.xlt.ui.FontSizeActivity;
import com.torvivio.xlt.ui.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FontSizeTest extends AppTestBase {

    /**
     * The page stores the chosen scale as a float under this key, and both tests read it back with
     * 0 as the default.
     */
    private static final String KEY = "字体大小调整";

    @After
    public void forgetTheScale() throws Exception {
        // The scale is static; a new process starts without one.
        Field scale = FontSizeActivity.class.getDeclaredField("fontScale");
        scale.setAccessible(true);
        // The field is static, so null is passed as the instance.
        scale.setFloat(null, 0f);
    }

    @Test
    public void theLargestSizeIsStoredAndTheListRowsUseIt() throws Exception {
        MainActivity mine = MineTest.openMine();
        mine.findViewById(R.id.tv_font_size).performClick();
        FontSizeActivity page = open(MineTest.started(mine, FontSizeActivity.class));
        TextView sample = page.findViewById(R.id.tv_font_size1);
        float sp = page.getResources().getDisplayMetrics().scaledDensity;
        // With no stored scale the sample shows 18sp, which is 18 times the scaled density in
        // pixels.
        assertEquals(18 * sp, sample.getTextSize(), 0.01);

        // One pixel short of the right edge is the slider's largest step.
        slideTo(page, page.findViewById(R.id.fsv_font_size).getWidth() - 1);
        assertEquals(22 * sp, sample.getTextSize(), 0.01); // 18sp * 1.25, cut to whole sp
        // Event type 88 is expected after a confirm that changes the scale, and the second test
        // expects it to be absent when nothing changed.
        PostedEvents events = new PostedEvents();
        confirm(page);
        assertEquals(1.25f, (float) SPUtils.get(page, KEY, 0f), 0);
        assertTrue(events.types.contains(88));
        // The mine page that opened this page is finished along with it.
        assertTrue(mine.isFinishing());
        assertTrue(page.isFinishing());

        // A changed scale starts the main page again, and that intent is used here so the new page
        // is built with the stored scale.
        Intent back = MineTest.started(page, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertTrue(AppStart.runUntil(() -> main.findViewById(R.id.tv_title) != null, 10000));
        // A row inflated outside the list gives the unscaled title size, so the shown title must
        // be that size times 1.25.
        View layout = LayoutInflater.from(main).inflate(R.layout.item_home_message, (ViewGroup) null);
        float plain = ((TextView) layout.findViewById(R.id.tv_title)).getTextSize();
        assertEquals(plain * 1.25f, ((TextView) main.findViewById(R.id.tv_title)).getTextSize(), 0.01);
    }

    @Test
    public void aStoredSizeIsShownAndConfirmingItUnchangedJustCloses() throws Exception {
        FontSizeActivity first = open(null);
        // An x of 0 picks the smallest step, which stores 0.875.
        slideTo(first, 0);
        confirm(first);
        assertEquals(0.875f, (float) SPUtils.get(first, KEY, 0f), 0);
        // Going from no scale to 0.875 counts as a change, so the main page is started.
        assertNotNull(MineTest.started(first, MainActivity.class));

        FontSizeActivity page = open(null);
        TextView sample = page.findViewById(R.id.tv_font_size1);
        // The reopened page applies the stored scale at once, and 15.75sp is cut to 15sp, as
        // 22.5sp was cut to 22sp in the first test.
        assertEquals(15 * page.getResources().getDisplayMetrics().scaledDensity, sample.getTextSize(), 0.01); // 18sp * 0.875
        PostedEvents events = new PostedEvents();
        confirm(page);
        assertTrue(page.isFinishing());
        // Confirming the unchanged scale starts no main page, so started returns null, and no
        // event 88 is posted.
        assertNull(MineTest.started(page, MainActivity.class));
        assertFalse(events.types.contains(88));
    }

    /** Opens the page with the mine page's intent, or one made as the mine page makes it. */
    private static FontSizeActivity open(Intent intent) {
        // A null intent means opening the page directly, without going through the mine page.
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), FontSizeActivity.class);
        }
        return Robolectric.buildActivity(FontSizeActivity.class, intent).setup().get();
    }

    /**
     * Presses at the slider's centre, moves horizontally to x at mid height and lets go there. All
     * three events share one down time, with move and up 100 ms apart, so the slider sees one
     * gesture that ends at x.
     */
    private static void slideTo(FontSizeActivity page, float x) {
        View slider = page.findViewById(R.id.fsv_font_size);
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the toolbar's confirm button. */
    private static void confirm(FontSizeActivity page) {
        // The button is found by its text, and the click is sent to that text's parent view.
        View button = find(page.getWindow().getDecorView(), "确定");
        assertNotNull(button);
        ((View) button.getParent()).performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null
     * when none does. contentEquals also matches styled CharSequence text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
