package com.torvivio.xlt;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torvivio.xlt.ui.other.ShowBigImageActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BigImageTest extends AppTestBase {

    private static final String IMG = "http://localhost:" + AppStart.SERVER_PORT + "/img/";

    @Test
    public void bigImagesPageThroughTheExtrasCountingAndATapOnThePhotoCloses() throws Exception {
        // Three images opened at position 1: the counter shows position + 1 over the count, "2/3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class)
                .putStringArrayListExtra(ShowBigImageActivity.IMAGES,
                        new ArrayList<>(Arrays.asList(IMG + "quote_2.png", IMG + "quote_4.png", IMG + "quote_9.png")))
                .putExtra(ShowBigImageActivity.IMAGE_POSITION, 1);
        ShowBigImageActivity page = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.photoPagerVp);
        TextView num = page.findViewById(R.id.imageNum);
        TextView total = page.findViewById(R.id.imageTotal);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", num.getText() + "/" + total.getText());

        pager.setCurrentItem(2);
        assertEquals("3/3", num.getText() + "/" + total.getText());

        // Gets the page-2 fragment through the adapter to reach the PhotoView it shows.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        PhotoView photo = shown.getView().findViewById(R.id.photo_view);
        assertTrue(AppStart.runUntil(() -> photo.getDrawable() != null, 10000));
        assertFalse(page.isFinishing());
        // Down and up 50 ms apart at the centre make a single tap; the close is awaited with
        // runUntil because it does not happen within the dispatch itself.
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppStart.runUntil(page::isFinishing, 2000));
    }

    @Test
    public void aRecreatedPageShowsItsImagesAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class)
                .putStringArrayListExtra(ShowBigImageActivity.IMAGES, new ArrayList<>(Arrays.asList(IMG + "quote_2.png")));
        // recreate() destroys and rebuilds the activity, so the pager and fragment looked up below
        // belong to the new instance.
        ShowBigImageActivity page = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().recreate().get();
        ViewPager pager = page.findViewById(R.id.photoPagerVp);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        PhotoView photo = shown.getView().findViewById(R.id.photo_view);
        assertTrue(AppStart.runUntil(() -> photo.getDrawable() != null, 10000));
    }
}
