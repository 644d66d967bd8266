/*
 * Exercises pieces of the app built on third-party libraries, hosted in a bare font-size page. It
 * covers the home banner recycler and the shared Banner setup fed with the server's images, a
 * guide overlay added for a fragment, the Boxing image loader and its uCrop-based cropper, and the
 * app's own copy of RxJava's onBackpressureBuffer operator. Each test sets up its own host and
 * views. The image and banner tests wait on background loading with AppStart.runUntil before
 * checking drawables, taps and results.
 */
package com.torvivio.xlt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.manager.MyDialogManager;
import com.torvivio.xlt.model.result.BannerImg;
import com.torvivio.xlt.prestener.BoxingGlideLoader;
import com.torvivio.xlt.prestener.BoxingUcrop;
import com.torvivio.xlt.ui.FontSizeActivity;
import com.torvivio.xlt.widget.Guider;
import com.torvivio.xlt.widget.HomeBannerRecycle;
import com.torvivio.xlt.widget.InitUtils;
import com.yalantis.ucrop.UCropActivity;
import com.youth.banner.Banner;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.subscribers.TestSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryPiecesTest extends AppTestBase {

    @Test
    public void theBannerShowsTheServersImagesPagesOnAndReportsATap() throws Exception {
        // The images come from the local server's page-one home answer, read by blocking until it
        // arrives.
        List<BannerImg> banners = ApiServiceHelper.getInstance().getApiServer().home(1, null).blockingFirst().data.imagesList;
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        HomeBannerRecycle banner = new HomeBannerRecycle(screen);
        screen.addContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        assertEquals(2, banner.setDatas(banners));
        RecyclerView pages = ((EasyRecyclerView) banner.getChildAt(0)).getRecyclerView();
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        // The first page shown sits at the image count times 10000, which is 20000 for two images.
        // The tap below proves that this page shows the first image.
        int first = banners.size() * 10000;
        assertTrue(AppStart.runUntil(() -> layout.findViewByPosition(first) != null
                && ((ImageView) layout.findViewByPosition(first)).getDrawable() != null, 20000));
        layout.findViewByPosition(first).performClick();
        // Tapping the page starts an activity whose url extra is the first banner's link.
        assertEquals(banners.get(0).url, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        // Three seconds on, it moves to the next banner by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppStart.runUntil(() -> layout.findFirstCompletelyVisibleItemPosition() > first, 20000));
        // Banners that come after the view has left the window do not move on their own.
        ((ViewGroup) banner.getParent()).removeView(banner);
        banner.setDatas(banners);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(first, (int) ReflectionHelpers.getField(banner, "position"));

        // A banner set up without its container still opens its link.
        Banner pager = new Banner(screen);
        screen.addContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // No container is passed. The first child of the pager's first child is the first page
        // view, and that view is tapped.
        InitUtils.bannerCommonInit(null, pager, banners);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(banners.get(0).url, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        // getInstance returns the same instance on each call.
        assertSame(MyDialogManager.getInstance(), MyDialogManager.getInstance());
    }

    @Test
    public void aGuideBuiltForAFragmentShowsItsPage() {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        Fragment page = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Counting content children before and after shows that the guide adds exactly one view to
        // the activity's content frame.
        int shown = content.getChildCount();
        new Guider(page).addGuideViewResMulti(R.layout.guide_index).inject();
        assertEquals(shown + 1, content.getChildCount());
    }

    @Test
    public void thePickerShowsPickedFilesAndCropsThemThroughUCrop() throws Exception {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // A 200 by 100 red PNG is written as the picked file, and its 2:1 shape is checked after
        // the raw load.
        File picked = new File(screen.getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView thumb = new ImageView(screen);
        ImageView raw = new ImageView(screen);
        ImageView missing = new ImageView(screen);
        for (ImageView view : new ImageView[]{thumb, raw, missing}) {
            screen.addContentView(view, new ViewGroup.LayoutParams(100, 100));
        }
        BoxingGlideLoader loader = new BoxingGlideLoader();
        loader.displayThumbnail(thumb, picked.getAbsolutePath(), 100, 100);
        // The drawable right after the call, possibly null, is kept so the wait can see it
        // replaced once the load finishes.
        Object placeholder = thumb.getDrawable();
        Callback rawShown = new Callback();
        Callback missingShown = new Callback();
        loader.displayRaw(raw, picked.getAbsolutePath(), rawShown);
        // Appending ".gone" names no file, so this load should report failure.
        loader.displayRaw(missing, picked.getAbsolutePath() + ".gone", missingShown);
        assertTrue(AppStart.runUntil(() -> rawShown.result != null && missingShown.result != null
                && thumb.getDrawable() != placeholder, 20000));
        assertEquals("success", rawShown.result);
        Bitmap shown = ((BitmapDrawable) raw.getDrawable()).getBitmap();
        // The raw load keeps the 2:1 shape, so the width is twice the height.
        assertEquals(2 * shown.getHeight(), shown.getWidth());
        assertEquals("fail", missingShown.result);

        Fragment picker = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();
        File cropped = new File(screen.getCacheDir(), "cropped.png");
        // The option asks for a square of at most 50 by 50, written to cropped.png. The same 9 is
        // passed both when starting and when finishing the crop.
        BoxingCropOption option = new BoxingCropOption(Uri.fromFile(cropped)).aspectRatio(1, 1).withMaxResultSize(50, 50);
        new BoxingUcrop().onStartCrop(screen, picker, option, picked.getAbsolutePath(), 9);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), request.intent.getComponent().getClassName());
        // Creating the crop activity from the request already sets an OK result, so no user step
        // is simulated.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(cropped), new BoxingUcrop().onCropFinish(9, shadowOf(crop).getResultIntent()));
        // The 200 by 100 source, cropped to 1:1 and capped at 50, comes out exactly 50 by 50.
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
        // Without a result intent there is no cropped file, so null is returned.
        assertNull(new BoxingUcrop().onCropFinish(9, null));
    }

    @Test
    public void aFullBufferDropsTheOldestOrTheLatestOrFailsThroughTheAppsOperator() throws Exception {
        // A one-element array lets the lambda count overflows, since lambdas capture only
        // effectively final locals.
        int[] overflows = {0};
        Flowable<Integer> dropOldest = Flowable.range(1, 5).onBackpressureBuffer(2, () -> overflows[0]++, BackpressureOverflowStrategy.DROP_OLDEST);
        // The app's copy of the operator (its own field names) is the class that runs, not RxJava's.
        assertNotNull(dropOldest.getClass().getDeclaredField("overflowStrategy"));
        // test(0) subscribes with no demand, so five items meet a buffer of two. DROP_OLDEST goes
        // [1,2], then [2,3], [3,4], [4,5], giving three overflows, and 4 and 5 are delivered on
        // request.
        TestSubscriber<Integer> oldest = dropOldest.test(0);
        oldest.assertNoValues();
        oldest.request(5);
        oldest.assertResult(4, 5);
        assertEquals(3, overflows[0]);

        // DROP_LATEST replaces the newest buffered item: [1,2], then [1,3], [1,4], [1,5].
        TestSubscriber<Integer> latest = Flowable.range(1, 5).onBackpressureBuffer(2, null, BackpressureOverflowStrategy.DROP_LATEST).test(0);
        latest.request(5);
        latest.assertResult(1, 5);

        // With ERROR, item 3 overflows the buffer of two and the flow fails before any request, so
        // no values arrive.
        TestSubscriber<Integer> error = Flowable.range(1, 5).onBackpressureBuffer(2, null, BackpressureOverflowStrategy.ERROR).test(0);
        error.assertFailure(MissingBackpressureException.class);
    }

    /**
     * Records which callback the loader called. The field is volatile because the loader may call
     * it off the test thread while runUntil reads it.
     */
    static class Callback implements IBoxingCallback {
        volatile String result;

        @Override
        public void onSuccess() {
            result = "success";
        }

        @Override
        public void onFail(Throwable t) {
            result = "fail";
        }
    }
}
