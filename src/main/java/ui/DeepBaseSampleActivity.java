/*
 * Base activity that swaps the window content for a vertical LinearLayout wrapping a
 * CoordinatorLayout. It adds a toolbar and the view_frame loading container, computes the status
 * bar style, then calls initView. A subclass's setContentView puts its layout under the loading
 * overlay and only then sizes the toolbar for the status bar and calls setupEdgeBack, so styling
 * needs setContentView to follow onCreate's setup. Lifecycle callbacks feed ActivityEvent values
 * to a BehaviorSubject behind the RxLifecycle binders. One static message dialog is scheduled to
 * close three seconds after showing through a WeakHandler.
 */
package ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.oubowu.slideback.widget.SlideBackLayout;
import com.tools.R;
import com.torvivio.xlt.ui.dialog.SimpleDialogManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import utils.KeyBoardUtils;
import utils.ProgressBarUtils;
import utils.ScreenUtils;
import utils.StatusBarUtil;
import utils.UIUtils;

import widget.WeakHandler;

public abstract class DeepBaseSampleActivity extends AppCompatActivity implements BaseViewInterface<ActivityEvent> {

    /**
     * Static, so every instance of this class shares one message dialog. showMessageDialog and
     * onDestroy in any instance may dismiss a dialog that another instance showed.
     */
    private static AlertDialog messageDialog;

    protected boolean loadDataSuccess;

    protected RelativeLayout loadingRoot;

    private FrameLayout loadingPage;

    protected CoordinatorLayout coordinatorLayout;

    /**
     * 是否可以退出
     */
    private boolean backPressEnabled = true;

    /**
     * 状态栏风格
     */
    public int mStatusBaeStyle;

    // 状态栏,Toolbar 适配
    private boolean fullScreen;

    private boolean statusDarkMode = true;

    private ProgressBar loadingProgress;

    private CommonToolbar toolbar;

    protected SlideBackLayout slideBackLayout;

    private final int toolbarHeight = UIUtils.px2dip(UIUtils.getDimens(R.dimen.toolbar_height));

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected DeepBaseSampleActivity self;

    // 延时关闭消息对话框
    private WeakHandler dismissHandler = new WeakHandler(new Handler.Callback() {
        // On message 0 it dismisses and forgets the shared dialog, unless this activity is
        // finishing. Returning false lets the Handler's own handleMessage run as well.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && !DeepBaseSampleActivity.this.isFinishing() && msg.what == 0 &&
                    messageDialog != null) {
                messageDialog.dismiss();
                messageDialog = null;
            }
            return false;
        }
    });

    private void updateStatusBarMode() {
        mStatusBaeStyle = StatusBarUtil.setStatusBarMode(this, statusDarkMode);
    }

    /**
     * Runs from each setContentView. Outside full screen, when a status style is active on KitKat
     * or later, it gives the toolbar the status bar height as extra height and top padding. It
     * then makes the toolbar the support action bar and sets the scrolling behavior. setupEdgeBack
     * is called either way.
     */
    private void initToolbarStyle() {
        if (!fullScreen) {
            if (mStatusBaeStyle != StatusBarUtil.STYLE_NONE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                toolbar.getToolBar().getLayoutParams().height = UIUtils.dip2px(toolbarHeight) + ScreenUtils.getStatusHeight(this);
                toolbar.getToolBar()
                        .setPadding(toolbar.getPaddingLeft(), ScreenUtils.getStatusHeight(this), toolbar.getPaddingRight(),
                                toolbar.getPaddingBottom());
            }
            toolbar.setCustomStatuView(mStatusBaeStyle);
            setSupportActionBar(toolbar.getToolBar());
            applyScrollingBehavior();
        }
        setupEdgeBack();
    }

    /**
     * Removes whatever android.R.id.content holds, so subclass views reach the screen only through
     * this class's setContentView, which adds them to loadingRoot.
     */
    private void initRootLayout() {
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        contentParent.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        coordinatorLayout = new CoordinatorLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        coordinatorLayout.setLayoutParams(layoutParams);
        coordinatorLayout.setFitsSystemWindows(false);
        linearLayout.addView(coordinatorLayout);
        contentParent.addView(linearLayout);
    }

    private void initLoadingPage() {
        loadingRoot = (RelativeLayout) View.inflate(this, R.layout.view_frame, null);
        loadingPage = (FrameLayout) loadingRoot.findViewById(R.id.fl_loading_page);
        loadingProgress = (ProgressBar) loadingRoot.findViewById(R.id.iv_loading);
        coordinatorLayout.addView(loadingRoot);
    }

    /**
     * Targets child 1, normally loadingRoot. In full screen with STYLE_NONE on KitKat or later it
     * also sets a top margin equal to the status height, keeping content below the status-height
     * shadow view that applyFullScreen put at index 0.
     */
    private void applyScrollingBehavior() {
        // 当子View滑动(Scrolled)的时候,父Layout会根据子View的事件,去调整View
        View scrollingView = coordinatorLayout.getChildAt(1);
        if (scrollingView != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) scrollingView.getLayoutParams();
            if (layoutParams != null) {
                AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
                layoutParams.setBehavior(behavior);
                if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mStatusBaeStyle == StatusBarUtil.STYLE_NONE) {
                    layoutParams.topMargin = ScreenUtils.getStatusHeight(this);
                }
            }
            scrollingView.requestLayout();
        }
    }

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

    /**
     * Subclass hook called at the end of every initToolbarStyle, that is, after each
     * setContentView.
     */
    protected abstract void setupEdgeBack();

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public CommonToolbar getToolbar() {
        return toolbar;
    }

    public void initToolBar() {
        if (fullScreen) {
            return;
        }
        toolbar = new CommonToolbar(this);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(layoutParams);
        coordinatorLayout.addView(toolbar);
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Default true. An override returning false stops onBackPressed from telling slideBackLayout
     * the activity is finishing.
     */
    public boolean isSlideBackEnable() {
        return true;
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public void onBackPressed() {
        // Ignored entirely while backPressEnabled is false, which showLoadingInternal sets from
        // its canBackPress argument.
        if (backPressEnabled) {
            super.onBackPressed();
            if (slideBackLayout != null && isSlideBackEnable()) {
                slideBackLayout.isComingToFinish();
            }
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        self = this;
        Glide.get(this).clearMemory();
        // Order matters: adding the toolbar before the loading page makes them children 0 and 1.
        // Computing the status style before initView lets a setContentView call inside it size the
        // toolbar with the current style.
        initRootLayout();
        initToolBar();
        initLoadingPage();
        updateStatusBarMode();
        initView(savedInstanceState);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        KeyBoardUtils.fixInputMethodManagerLeak(this);
        Glide.get(this).clearMemory();
        // The shared dialog is dismissed and dismissHandler dropped only if a dialog is open. Once
        // dropped, showMessageDialog on this instance returns before showing anything.
        if (messageDialog != null && dismissHandler != null) {
            messageDialog.dismiss();
            messageDialog = null;
            dismissHandler = null;
        }
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recomputes the status style when the activity comes back from stopped. The toolbar's
        // size is not recalculated here.
        updateStatusBarMode();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void setContentView(int resId) {
        // Inflating against loadingRoot without attaching lets the XML layout attributes parse.
        // The overload below still replaces them with MATCH_PARENT on both axes.
        setContentView(LayoutInflater.from(this).inflate(resId, loadingRoot, false));
    }

    @Override
    public void setContentView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingRoot.addView(view, 0, layoutParams);
        initToolbarStyle();
    }

    @Override
    public void setLoadDataSuccess(boolean loadingSuccess) {
        this.loadDataSuccess = loadingSuccess;
    }

    /**
     * The new mode reaches the status bar at once, but the toolbar height follows only on the next
     * setContentView. Call this before setContentView inside initView for the toolbar to match.
     */
    public void setStatusDarkMode(boolean statusDarkMode) {
        this.statusDarkMode = statusDarkMode;
        updateStatusBarMode();
    }

    @Override
    public void showLoading(boolean loadingIn) {
        showLoading(loadingIn, true);
    }

    @Override
    public void showLoading(boolean loadingIn, boolean clickable) {
        showLoadingInternal(loadingIn, clickable, true);
    }

    /**
     * Empty text is ignored. With no open dialog, a live activity and a handler, it shows a dialog
     * whose dismiss listener cancels the pending auto-close. With an open dialog it closes it and
     * shows a new one without a listener, unless the activity is finishing. Both paths that show a
     * dialog then queue message 0 for 3000 ms. With no handler, or with no dialog while finishing,
     * it returns without showing.
     */
    public void showMessageDialog(String message) {
        // 对 message 判空
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (messageDialog != null || this.isFinishing() || dismissHandler == null) {
            if (messageDialog == null || dismissHandler == null) {
                return;
            }
            // The old dialog's listener would run only after the new message is queued, so it is
            // taken off and the old dialog's pending message is removed here.
            messageDialog.setOnDismissListener(null);
            messageDialog.dismiss();
            dismissHandler.removeMessages(0);
            messageDialog = null;
            if (this.isFinishing()) {
                return;
            }
            messageDialog = SimpleDialogManager.getInstance().showMessageDialog(this, message);
            messageDialog.show();
        } else {
            messageDialog = SimpleDialogManager.getInstance().showMessageDialog(this, message);
            messageDialog.show();
            messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissHandler != null) {
                        Logger.d("取消对话框显示,移除消息!");
                        dismissHandler.removeMessages(0);
                    }
                }
            });

        }
        dismissHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void showMessageDialog(String dialogTitle, String content, String positiveText, String
            negativeText, SimpleDialogManager.DialogOnLickListener listener) {
        showMessageDialog(dialogTitle, content, positiveText, negativeText, false, listener);
    }

    public void showMessageDialog(String dialogTitle, String content, String positiveText, String negativeText, boolean isShowClose,
                            SimpleDialogManager.DialogOnLickListener listener) {
        SimpleDialogManager.getInstance().showSimpleDialog(this, dialogTitle, content, positiveText, negativeText, isShowClose, listener).show();
    }

    protected void setFullScreen(boolean isNeedFullScreen) {
        applyFullScreen(isNeedFullScreen, null);
    }

    /**
     * Marks full screen and removes the toolbar if it is child 0. Then, on KitKat and later unless
     * isNeedFullScreen, STYLE_NONE inserts a status-height shadow view at index 0. Any other style
     * pads the current child 0 by the status height and, if coverStatusColor is given, inserts a
     * view of that colour at index 0. Either insert moves loadingRoot back to index 1 for
     * applyScrollingBehavior.
     */
    protected void applyFullScreen(boolean isNeedFullScreen, @Nullable Integer coverStatusColor) {
        fullScreen = true;
        // 判断是否有添加 ToolBar
        if (coordinatorLayout.getChildAt(0) != null && coordinatorLayout.getChildAt(0) == toolbar) {
            coordinatorLayout.removeView(toolbar);
        }
        // SDK版本在19(4.4)以上的,并且没使用状态栏的情况下,在顶部添加与状态栏等高的阴影View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mStatusBaeStyle == StatusBarUtil.STYLE_NONE && !isNeedFullScreen) {

            View shadowView = new View(this);
            shadowView.setBackgroundResource(R.mipmap.shadow_bottom);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                    .getStatusHeight(this));
            shadowView.setLayoutParams(params);
            coordinatorLayout.addView(shadowView, 0);
        }
        // SDK版本在19(4.4)以上的,并且使用状态栏的情况下,为顶部View设置状态栏高度的上边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mStatusBaeStyle != StatusBarUtil.STYLE_NONE && !isNeedFullScreen) {
            View visibleView = coordinatorLayout.getChildAt(0);
            if (visibleView != null) {
                // 设置覆盖状态栏的颜色
                if (coverStatusColor != null) {
                    View dummyDrawBackGroundView = new View(this);
                    dummyDrawBackGroundView.setBackgroundColor(coverStatusColor);
                    CoordinatorLayout.LayoutParams
                            params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(this));
                    //绘制覆盖状态栏的颜色
                    dummyDrawBackGroundView.setLayoutParams(params);
                    coordinatorLayout.addView(dummyDrawBackGroundView, 0);
                }
                // 非全屏模式下,设置顶部的距离
                int topPadding = ScreenUtils.getStatusHeight(this);
                visibleView.setPadding(toolbar.getPaddingLeft(), topPadding, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            } else {
                throw new IllegalStateException("isFullScreen方法需要在setContentView之后进行调用!");
            }
        }
        applyScrollingBehavior();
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
                            onBackPressed();
                        }
                    });
        }
        return toolbar;
    }

    /**
     * Sets backPressEnabled before showing or hiding the overlay. showLoading always passes true,
     * so only direct calls with false block the back key, and it stays blocked until a later call
     * passes true.
     */
    protected void showLoadingInternal(final boolean loadingIn, final boolean canClick, boolean canBackPress) {
        this.backPressEnabled = canBackPress;
        if (UIUtils.isRunInMainThread()) {
            setLoadingVisible(loadingIn, canClick);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(loadingIn, canClick);
                }
            });
        }
    }

    protected void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }
}
