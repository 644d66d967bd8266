/*
 * Shows a horizontally scrolling banner of BannerImg items that pages one item at a time and
 * advances on its own every three seconds. A RecyclerArrayAdapter reports a near-endless item
 * count and maps each index back onto the real list by modulo, so paging can go on in both
 * directions. The shared fields position and playing tie things together: page snaps, setDatas and
 * the auto-scroll runnable all move position, while setPlaying starts or stops that runnable on
 * the handler. Touch, attach, detach and window visibility events pause and resume playback, and
 * setDatas is the way items are loaded.
 */
package com.torvivio.xlt.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torvivio.xlt.model.result.BannerImg;
import com.torvivio.xlt.prestener.HomeBannerViewHolder;

import java.util.ArrayList;
import java.util.List;

import widget.recyclerview.PagerSnapHelperPro;
import widget.recyclerview.ScrollSpeedLinearLayoutManger;

/**
 * 首页滚动广告
 */
public class HomeBannerRecycle extends FrameLayout {
    EasyRecyclerView recyclerView;
    RecyclerArrayAdapter<BannerImg> adapter;

    private PagerSnapHelperPro snapHelper;
    /**
     * Private copy of the last list passed to setDatas; it is refilled there, so adding to or
     * removing from the caller's list afterwards does not change it.
     */
    private List<BannerImg> banners = new ArrayList<>();
    /**
     * Milliseconds between automatic page advances, used both for the first post and for each
     * repost from the runnable.
     */
    private int delayTime = 3000;
    /**
     * Only the auto-scroll runnable is posted on this handler, which is why setPlaying can clear
     * it with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();

    public HomeBannerRecycle(@NonNull Context context) {
        this(context, null);
    }

    public HomeBannerRecycle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerRecycle(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Converts 6 dp to pixels with rounding; at density 2.0 this gives (int)(12 + 0.5) = 12.
        this.margin = (int) (context.getResources().getDisplayMetrics().density * 6 + 0.5f);
        this.recyclerView = new EasyRecyclerView(context);
        LayoutParams recyclerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams tipsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tipsParams.gravity = Gravity.BOTTOM;
        this.addView(recyclerView, recyclerViewParams);
        recyclerView.getRecyclerView().setHorizontalScrollBarEnabled(false);
        //每次翻页只滚动一个位置
        snapHelper = new PagerSnapHelperPro();
        snapHelper.attachToRecyclerView(recyclerView.getRecyclerView());
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManger.setSpeedSlow();
        recyclerView.setLayoutManager(linearLayoutManger);
        adapter = new RecyclerArrayAdapter<BannerImg>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeBannerViewHolder(parent);
            }

            @Override
            public BannerImg getItem(int index) {
                // Wraps the huge virtual index onto the real list, so with 3 banners index 30001
                // shows item 30001 % 3 = 1.
                return getObjects().get(index % getObjects().size());
            }

            @Override
            public int getItemCount() {
                // Zero or one banner gives the real count, so a single image does not scroll; two
                // or more report Integer.MAX_VALUE so the RecyclerView can keep scrolling through
                // repeated copies.
                List objects = getObjects();
                if (objects == null) return 0;
                else if (objects.size() < 2) return objects.size();
                else return Integer.MAX_VALUE;
            }
        };
        recyclerView.setAdapter(adapter);

        // Keeps position in step with manual swipes, so the next auto step continues from the page
        // the user left rather than jumping back.
        snapHelper.setOnPageChangeListener(new PagerSnapHelperPro.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                HomeBannerRecycle.this.position = position;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses auto-scroll for the whole gesture and resumes it on release or cancel; the super
        // call at the end still passes every event on to the children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claims the gesture at first touch so an enclosing scrolling parent cannot take
                // it before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPlaying(false);
                break;
            case MotionEvent.ACTION_UP:
                setPlaying(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int dx = moveX - downX;
                int dy = moveY - downY;
                // Keeps the gesture while horizontal movement is more than half the vertical: dx
                // 10 and dy 15 gives 20 > 15, so the banner keeps it, while dx 5 and dy 15 gives
                // 10 > 15 false and hands it back to the parent for vertical scrolling.
                getParent().requestDisallowInterceptTouchEvent(Math.abs(dx) * 2 > Math.abs(dy));
                setPlaying(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPlaying(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    int margin;
    int downX, downY;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only GONE and VISIBLE change playback; INVISIBLE leaves the current state as it is.
        if (visibility == View.GONE) {
            setPlaying(false);
        } else if (visibility == View.VISIBLE) {
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Stops playback, replaces the adapter contents with a copy of the given list and returns how
     * many banners were loaded; null is treated as an empty list.
     */
    public int setDatas(@Nullable List<BannerImg> bannerImgs) {
        setPlaying(false);
        adapter.clear();
        banners.clear();
        if (null != bannerImgs) {
            banners.addAll(bannerImgs);
        }
        if (banners.size() >= 1) {
            // Starts far into the virtual range on a multiple of the list size, so the first
            // banner shows and there is room to swipe backwards: 3 banners give position 30000,
            // and 30000 % 3 = 0.
            position = banners.size() * 10000;
            adapter.addAll(banners);
            recyclerView.getRecyclerView().scrollToPosition(position);
            // Off the window it waits for onAttachedToWindow, or nothing would stop the runnable.
            setPlaying(isAttachedToWindow());
        } else {
            position = 0;
            // With nothing to show, position resets to 0 and the adapter is told to redraw its
            // empty list; playback stays off from the call at the top.
            adapter.notifyDataSetChanged();
        }
        return banners.size();
    }

    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    private OnPagerClickListener onPagerClickListener;

    public interface OnPagerClickListener {
        void onClick(BannerImg banner);
    }

    int position;
    boolean playing;
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page and reposts itself, so once started it keeps running every
            // delayTime until setPlaying(false) removes it.
            recyclerView.getRecyclerView().smoothScrollToPosition(++position);
            handler.postDelayed(this, delayTime);
        }
    };

    public synchronized void setPlaying(boolean play) {
        // Starts only when not already playing, so the runnable is never posted twice; the count
        // must exceed 2, which with the virtual count means at least two real banners.
        if (!playing && play && adapter != null && adapter.getItemCount() > 2) {
            handler.postDelayed(autoScrollRunnable, delayTime);
            playing = true;
        } else if (playing && !play) {
            // Clears every pending post on the handler, including a runnable already rescheduled
            // by its own run.
            handler.removeCallbacksAndMessages(null);
            playing = false;
        }
    }


}
