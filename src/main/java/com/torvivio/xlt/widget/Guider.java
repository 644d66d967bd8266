/*
 * Shows a sequence of full-window guide pages, each a layout or an image, one at a time over the
 * activity's content view. Each page is recorded as seen in a private SharedPreferences file,
 * keyed by its full resource name. Callers fill the page list with addGuideViewResMulti, may pair
 * child-view animators with addGuideViewResAnim, and then call inject. inject drops pages already
 * seen and shows the first remaining one through addGuideView and showGuideView; each tap removes
 * the head of the lists and calls inject again. The last-page listener runs when the final page is
 * tapped, or when every page was already seen at entry.
 */
package com.torvivio.xlt.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描    述：引导图工具类
 */
public class Guider {
    /**
     * Static, shared by all instances, and only ever grows. It holds the simple class name of the
     * activity of each object passed to the constructor.
     */
    private static List<String> acts = new ArrayList();
    /**
     * Static, so a sequence finished by one instance is reported by isGuiderFinish on every
     * instance.
     */
    private static boolean guiderFinish;
    private final SharedPreferences preferences;
    private Activity activity;
    private String prefName = "UserGuide";
    private List<Integer> resIds = new ArrayList<>();  //用来存储引导图的页面
    /**
     * Child view ids to animate inside layout pages. They are paired by position with animators
     * and consumed from the head together with resIds.
     */
    private List<Integer> animResIds = new ArrayList<>();
    private List<ObjectAnimator> animators = new ArrayList<>();
    private int animDuration = 300;
    private View.OnClickListener lastPageClickListener;

    /**
     * Accepts an Activity or a support Fragment; any other type throws. The host activity's simple
     * name is recorded in acts before the preferences file is opened.
     */
    public Guider(Object o) {
        if (o instanceof Activity) {
            activity = (Activity) o;
        } else if (o instanceof Fragment) {
            activity = ((Fragment) o).getActivity();
        } else {
            throw new RuntimeException("传入的context必须是Activity或者Fragment");
        }
        acts.add(activity.getClass().getSimpleName());  //记录添加过引导图的页面,防止重复添加
        preferences = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * 添加动画之后,一条一条的动画要对应上,添加图片资源的时候,一张一张的添加
     */
    public Guider addGuideViewResAnim(int resIdChild, ObjectAnimator animator) {
        // Must follow addGuideViewResMulti. A null animator still records the child id, so
        // animResIds and animators can differ in length.
        if (resIds.size() == 0) {
            throw new RuntimeException("Guider: you must be call addGuideViewResMulti method before");
        }
        animResIds.add(resIdChild);
        if (animator != null) {
            animators.add(animator);
        }
        return this;
    }

    /**
     * 添加无限的引导图,可变参数
     */
    public Guider addGuideViewResMulti(int... data) {
        // This passes only when some Guider was built for an activity with the same simple name as
        // the host activity. A Fragment records its activity's name.
        if (!acts.contains(activity.getClass().getSimpleName())) {
            Logger.d("组织重复添加引导图资源");
            return this;
        }
        // Only the first call with a non-empty list fills resIds; later calls leave it unchanged.
        if (resIds.size() == 0) {
            for (int i : data) {
                resIds.add(i);
            }
        }
        return this;
    }

    /**
     * 添加最后一张引导图的点击事件
     */
    public Guider addOnLastGuiderPageClickListener(View.OnClickListener listener) {
        lastPageClickListener = listener;
        return this;
    }

    /**
     * 获取SharedPreferences实例
     */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * 注入引导界面到整个窗口
     */
    public void inject() {
        if (!acts.contains(activity.getClass().getSimpleName())) {
            Logger.d("阻止重复的添加引导图");
            return;
        }
        if (resIds.size() == 0) {
            return;
        }
        boolean isShowed = false;
        //从头开始找没有显示过的引导图
        Iterator<Integer> iterator = resIds.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            String viewPageTag = activity.getResources().getResourceName(next);
            isShowed = preferences.getBoolean(viewPageTag, false);
            // A fresh iterator is made on each pass, so for every page already marked seen the
            // head of animators and of animResIds is dropped, not the entry at that page's own
            // position.
            Iterator<ObjectAnimator> animatorIterator = animators.iterator();
            if (animatorIterator.hasNext()) {
                animatorIterator.next();
                if (isShowed) {
                    animatorIterator.remove();
                }
            }
            Iterator<Integer> animResIdsIterator = animResIds.iterator();
            if (animResIdsIterator.hasNext()) {
                animResIdsIterator.next();
                if (isShowed) {
                    animResIdsIterator.remove();
                }
            }
            if (isShowed) {
                iterator.remove();
            }
        }
        // Every page left has not been shown. When none is left, the listener gets a null view.
        if (resIds.size() == 0) {
            Logger.d("所有图片都引导过了");
            //触发当前引导页面的最后一张的回调
            if (lastPageClickListener != null) {
                lastPageClickListener.onClick(null);
            }
            return;
        }
        // -1 tells addGuideView there is no child view to animate.
        int animResId = animResIds.size() != 0 ? animResIds.get(0) : -1;
        ObjectAnimator animator = animators.size() != 0 ? animators.get(0) : null;
        // The callback runs on a tap, before this page is removed. It pops the head of each list
        // and recurses into inject. When no page is left, the recursive inject returns at its
        // empty-list check, so the last-page listener is called once here, with the container
        // rather than null.
        addGuideView(resIds.get(0), animResId, animator, new OnViewClickListener() {
            @Override
            public void onClick(ViewGroup container, View guideView) {
                //所有页面加载完成
                resIds.remove(0);
                // Static flag, read after the recursive call below to decide whether this tap
                // ended the sequence.
                guiderFinish = resIds.size() == 0;
                if (animResIds.size() != 0) {
                    animResIds.remove(0);
                }
                if (animators.size() != 0) {
                    animators.remove(0);
                }
                //递归查询下一个页面
                inject();
                //所有页面显示完成后执行一个事件
                if (guiderFinish && lastPageClickListener != null) {
                    lastPageClickListener.onClick(container);
                }
            }
        });
    }

    public boolean isGuiderFinish() {
        return guiderFinish;
    }

    /**
     * 判断当前的页面是否已经显示过或者引导过了(布局文件的id号)
     */
    public boolean isShow(int resId) {
        //资源id必须大于0
        if (preferences == null || activity == null || resId <= 0) {
            return false;
        }
        // Uses the same key format as addGuideView and showGuideView: the full resource name.
        String viewPageTag = activity.getResources().getResourceName(resId);
        return preferences.getBoolean(viewPageTag, false);
    }

    /**
     * 添加单页的引导布局
     *
     * @param res      mipmap或者drawable或layout文件夹下的文件
     * @param resId    一般填写mipmap或者drawable不需要设置(-1),如果是layout布局中,可以指定布局中某一个子视图添加动画效果
     * @param animator 子视图的动画,图片资源不能设置
     */
    private Guider addGuideView(int res, int resId, ObjectAnimator animator, OnViewClickListener listener) {
        try {
            // Throws on an unknown id. That exception and the IllegalStateExceptions below are all
            // caught at the end, so a bad page is only logged: nothing is shown and the tap
            // callback that advances the sequence is never attached.
            String resourceTypeName = activity.getResources().getResourceTypeName(res);
            String resourceName = activity.getResources().getResourceName(res);
            Logger.d("resourceTypeName:" + resourceTypeName);
            Logger.d("resourceName:" + resourceName);
            //只显示当前页面一次
            boolean isShowing = preferences.getBoolean(resourceName, false);
            Logger.d("pageTag:" + String.valueOf(res));
            if (!isShowing) {
                View child;
                switch (resourceTypeName) {
                    case "layout":
                        child = View.inflate(activity, res, null);
                        child.setTag(resourceName);  //设置tag主要是为了后续用来判断,当前视图是否显示了
                        if (resId != -1 && animator != null) {
                            //设置了布局动画
                            View animView = child.findViewById(resId);
                            if (animView == null) {
                                throw new IllegalStateException("Guider: set need anim child view resource id not find,check it");
                            }
                            //设置动画显示
                            animator.setTarget(animView);
                            animator.start();
                        }
                        showGuideView(child, listener);
                        break;
                    case "mipmap":
                    case "drawable":
                        // Image pages take no child animation, so resId must be -1 and animator
                        // must be null.
                        if (resId != -1 || animator != null) {
                            throw new IllegalStateException("do not set image resource anim");
                        }
                        ImageView iv = new ImageView(activity);
                        iv.setBackgroundResource(res);
                        //默认为tag标注好
                        iv.setTag(resourceName);
                        showGuideView(iv, listener);
                        break;
                    default:
                        throw new IllegalStateException("Guider:no match the resource type,please check it!");
                }
            } else {
                Logger.d("当前引导图片显示过了!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("获取类型出现异常:" + e.getMessage());
        }

        return this;
    }

    private Guider showGuideView(final View guideView, final OnViewClickListener listener) {
        // The tag is the preference key; addGuideView sets it to the resource name.
        Object tag = guideView.getTag();
        if (tag == null) {
            throw new RuntimeException("Guider: you must be set tag for you give the guider view");
        }
        final String viewPageTag = String.valueOf(tag);
        boolean isGuider = preferences.getBoolean(viewPageTag, false);
        Logger.d("viewPageTag:" + viewPageTag);
        if (!isGuider) {
            // The overlay is added to the activity's content frame, on top of its existing
            // children.
            final ViewGroup container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            final RelativeLayout guideLayout = new RelativeLayout(activity);
            // Kept hidden until the fade-in starts, so it doesn't appear at full opacity first.
            guideLayout.setVisibility(View.GONE);
            guideLayout.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("点击了,教学页面!");
                    // The listener adds the next page before this one is removed.
                    if (listener != null) {
                        //重新加载下一张图片
                        listener.onClick(container, guideLayout);
                    }
                    container.removeView(guideLayout);
                    // Fades out the layout that was just removed from the container.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(guideLayout, View.ALPHA, 1, 0f).setDuration(animDuration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The seen flag is written only when the fade-out ends, after the next
                            // page is already showing.
                            guideLayout.setVisibility(View.GONE);
                            container.postInvalidate();
                            //存储当前页面已经显示过了
                            preferences.edit().putBoolean(viewPageTag, true).apply();
                        }
                    });
                    animator.start();
                }
            });
            container.addView(guideLayout);
            //引导的动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(guideLayout, View.ALPHA, 0, 1f).setDuration(animDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideLayout.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        } else {
            Logger.d("当前页面已经教学过了!");
        }
        return this;
    }

    /**
     * 当前页面点击回调
     */
    public interface OnViewClickListener {
        /**
         * container is the content frame, and guideView is the overlay RelativeLayout rather than
         * the inflated page itself.
         */
        void onClick(ViewGroup container, View guideView);
    }

    public interface OnGuiderShowListener {
        void onShow(View view, boolean show);
    }
}
