/*
 * Builds a fragment's view tree in code and holds back its first data load until the fragment is
 * both visible and attached to a created activity. onCreateView builds a CoordinatorLayout once,
 * with an optional toolbar and the inflated view_frame loading container, then calls initView.
 * initView must call setContentView, which puts the subclass layout under the loading page and
 * sets rootView, the view onCreateView returns. setUserVisibleHint and onActivityCreated both go
 * through prepareFetchData, which calls initData. Each lifecycle callback pushes a FragmentEvent
 * into one BehaviorSubject behind the RxLifecycle binders, and status bar handling reads the host
 * DeepBaseSampleActivity's mStatusBaeStyle.
 */
package ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tools.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import utils.ProgressBarUtils;
import utils.ScreenUtils;
import utils.StatusBarUtil;
import utils.UIUtils;

public abstract class DeepBaseLazyLoadFragment extends Fragment implements BaseViewInterface<FragmentEvent> {

    /**
     * Host activity, cast in onCreate, so a host of any other class makes that cast throw
     * ClassCastException.
     */
    protected DeepBaseSampleActivity activity;

    protected LayoutInflater layoutInflater;

    protected boolean loadDataSuccess;

    protected RelativeLayout loadingRoot;

    protected FrameLayout loadingPage;

    /**
     * Holds the last setUserVisibleHint value and starts false, so initData never runs through
     * prepareFetchData until a host passes true.
     */
    protected boolean userVisible;

    protected boolean activityCreated;

    /**
     * activityCreated and dataFetched are never set back to false in this class, so after one load
     * only a forced prepareFetchData calls initData again.
     */
    protected boolean dataFetched;

    /**
     * Null until setContentView runs. It is kept after onDestroyView, so the next onCreateView
     * returns the same tree and initView runs only once per instance.
     */
    protected View rootView;

    protected CoordinatorLayout coordinatorLayout;

    // 状态栏,Toolbar 适配
    private boolean fullScreen;

    private ProgressBar loadingProgress;

    private CommonToolbar toolbar;

    private final int toolbarHeight = UIUtils.px2dip(UIUtils.getDimens(R.dimen.toolbar_height));

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, which lets
     * bindToLifecycle pick the end event that matches the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Runs from setContentView. Outside full screen, on KitKat and later with a status style other
     * than STYLE_NONE, the toolbar grows by the status bar height and takes it as top padding. For
     * example, 168 px from dip2px plus a 72 px status bar gives a 240 px toolbar with 72 px top
     * padding.
     */
    private void setupStatusBarStyle() {
        if (!fullScreen) {

            if (activity.mStatusBaeStyle != StatusBarUtil.STYLE_NONE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                toolbar.getToolBar().getLayoutParams().height = UIUtils.dip2px(toolbarHeight) + ScreenUtils.getStatusHeight(activity);
                toolbar.getToolBar()
                        .setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusHeight(activity), toolbar.getPaddingRight(),
                                toolbar.getPaddingBottom());
            }
            toolbar.setCustomStatuView(activity.mStatusBaeStyle);
            applyScrollingBehavior();
        }
    }

    private void createRootLayout() {
        coordinatorLayout = new CoordinatorLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        coordinatorLayout.setLayoutParams(layoutParams);
        coordinatorLayout.setFitsSystemWindows(false);
    }

    /**
     * Added after initToolBar's toolbar, so normally the toolbar is child 0 and loadingRoot is
     * child 1, the index applyScrollingBehavior reads.
     */
    private void initLoadingPage() {
        loadingRoot = (RelativeLayout) View.inflate(getActivity(), R.layout.view_frame, null);
        loadingPage = (FrameLayout) loadingRoot.findViewById(R.id.fl_loading_page);
        loadingProgress = (ProgressBar) loadingRoot.findViewById(R.id.iv_loading);
        coordinatorLayout.addView(loadingRoot);

    }

    /**
     * Gives child 1, normally loadingRoot, an AppBarLayout.ScrollingViewBehavior. The cast holds
     * because views added to a CoordinatorLayout without params get
     * CoordinatorLayout.LayoutParams.
     */
    private void applyScrollingBehavior() {
        // 当子View滑动(Scrolled)的时候,父Layout会根据子View的事件,去调整View
        View scrollingView = coordinatorLayout.getChildAt(1);
        if (scrollingView != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) scrollingView.getLayoutParams();
            if (layoutParams != null) {
                AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
                layoutParams.setBehavior(behavior);
            }
            scrollingView.requestLayout();
        }
    }

    /**
     * With isClickable true the shown overlay is clickable and focusable, so it takes touches that
     * would reach the content below. Hiding uses GONE.
     */
    private void setLoadingVisible(boolean isLoading, boolean isClickable) {
        if (isLoading) {
            loadingPage.setVisibility(View.VISIBLE);
            loadingPage.setClickable(isClickable);
            loadingPage.setFocusable(isClickable);
            ProgressBarUtils.handleProgressBarDisplay(loadingProgress);

        } else {
            loadingPage.setVisibility(View.GONE);
        }
    }

    protected CommonToolbar getToolbar() {
        return toolbar;
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Called once from onCreateView after the root, toolbar and loading page exist. It must call
     * setContentView, or onCreateView returns null.
     */
    protected abstract void initView();

    @Override
    public void finish() {
        Activity activity = this.activity;
        if (activity == null) {
            activity = getActivity();
        }
        activity.finish();
    }

    protected void setFullScreen(boolean isNeedFullScreen) {
        applyFullScreen(isNeedFullScreen, null);
    }

    /**
     * Sets full-screen mode, after which setupToolbar throws and initToolBar does nothing. It
     * removes the toolbar if it is child 0. Then, on KitKat and later unless isNeedFullScreen,
     * STYLE_NONE inserts a status-height shadow view at index 0. Any other style pads the current
     * child 0 by the status height and, if coverStatusColor is given, inserts a view of that
     * colour at index 0. Either insert moves loadingRoot back to index 1 for
     * applyScrollingBehavior.
     */
    protected void applyFullScreen(boolean isNeedFullScreen, @Nullable Integer coverStatusColor) {
        fullScreen = true;
        // 判断是否有添加 ToolBar
        if (coordinatorLayout.getChildAt(0) != null && coordinatorLayout.getChildAt(0) == toolbar) {
            coordinatorLayout.removeView(toolbar);
        }
        // SDK版本在19(4.4)以上的,并且没使用状态栏的情况下,在顶部添加与状态栏等高的阴影View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activity.mStatusBaeStyle == StatusBarUtil.STYLE_NONE && !isNeedFullScreen) {

            View shadowView = new View(activity);
            shadowView.setBackgroundResource(R.mipmap.shadow_bottom);
            CoordinatorLayout.LayoutParams
                    params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                    .getStatusHeight(activity));
            shadowView.setLayoutParams(params);
            coordinatorLayout.addView(shadowView, 0);
        }
        // SDK版本在19(4.4)以上的,并且使用状态栏的情况下,为顶部View设置状态栏高度的上边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activity.mStatusBaeStyle != StatusBarUtil.STYLE_NONE && !isNeedFullScreen) {
            View visibleView = coordinatorLayout.getChildAt(0);
            if (visibleView == null) {
                throw new IllegalStateException("isFullScreen方法需要在setContentView之后进行调用!");
            }
            visibleView.setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusHeight(activity), toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activity.mStatusBaeStyle != StatusBarUtil.STYLE_NONE && !isNeedFullScreen) {
            View visibleView = coordinatorLayout.getChildAt(0);
            if (visibleView != null) {
                // 设置覆盖状态栏的颜色
                if (coverStatusColor != null) {
                    View dummyDrawBackGroundView = new View(activity);
                    dummyDrawBackGroundView.setBackgroundColor(coverStatusColor);
                    CoordinatorLayout.LayoutParams
                            params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight
                            (activity));
                    //绘制覆盖状态栏的颜色
                    dummyDrawBackGroundView.setLayoutParams(params);
                    coordinatorLayout.addView(dummyDrawBackGroundView, 0);
                }
                // 非全屏模式下,设置顶部的距离
                int topPadding = ScreenUtils.getStatusHeight(activity);
                visibleView.setPadding(toolbar.getPaddingLeft(), topPadding, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            } else {
                throw new IllegalStateException("isFullScreen方法需要在setContentView之后进行调用!");
            }
        }
        applyScrollingBehavior();
    }


    public abstract void initData();

    public void initToolBar() {
        if (fullScreen) {
            return;
        }
        toolbar = new CommonToolbar(getActivity());
        CoordinatorLayout.LayoutParams
                layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(layoutParams);
        coordinatorLayout.addView(toolbar);
    }

    @NonNull
    protected CommonToolbar setupToolbar(String title) {
        if (fullScreen) {
            throw new IllegalStateException("处于全屏模式下,不允许设置Toolbar");
        }
        if (toolbar != null && title != null) {
            toolbar.setCenterText(title)
                    .setLeftImg(R.mipmap.back)
                    .setOnLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().onBackPressed();
                        }
                    });
        }
        return toolbar;
    }

    protected void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        prepareFetchData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Start-side events are emitted after super and end-side events before super, so bound
        // streams stop before the framework tears down the matching state.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        activity = (DeepBaseSampleActivity) getActivity();
        Glide.get(activity).clearMemory();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Builds only on the first call. Later calls, after onDestroyView detached the tree, hand
        // back the same rootView.
        if (rootView == null) {
            createRootLayout();
            initToolBar();
            initLoadingPage();
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // The retained rootView leaves its old parent here, because a view that still has a parent
        // cannot be added to another, and the next onCreateView returns it again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * For example, setUserVisibleHint(true) before onActivityCreated returns false, and
     * onActivityCreated then triggers the load. A later true hint returns false, since dataFetched
     * is set. dataFetched is set only after initData returns, so an exception there leaves it
     * false.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (userVisible && activityCreated && (!dataFetched || forceUpdate)) {
            initData();
            dataFetched = true;
            return true;
        }
        return false;
    }

    protected void setContentView(int layoutResId) {
        setContentView(View.inflate(getActivity(), layoutResId, null));
    }

    protected void setContentView(View layoutView) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 keeps the loading page drawn above the content. Each call adds another content
        // view.
        loadingRoot.addView(layoutView, 0, layoutParams);
        rootView = coordinatorLayout;
        setupStatusBarStyle();
    }


    @Override
    public void setLoadDataSuccess(boolean loadingSuccess) {
        this.loadDataSuccess = loadingSuccess;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void showLoading(boolean isLoading) {
        showLoading(isLoading, true);
    }

    @Override
    public void showLoading(final boolean isLoading, final boolean canClick) {
        // Changes the overlay directly on the main thread and otherwise posts the same change
        // through UIUtils.runInMainThread.
        if (UIUtils.isRunInMainThread()) {
            setLoadingVisible(isLoading, canClick);
        } else {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(isLoading, canClick);
                }
            });
        }
    }
}
