/*
 * Binds HomeFragment's annotated fields to the views found under a layout root and sends clicks on
 * four of them to the fragment's onClick, which switches on the view id. The constructor looks up
 * and casts each view, keeping the four clickable ones so unbind can detach their listeners.
 * unbind clears every bound field and listener, and must run at most once.
 */
package com.torvivio.xlt.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.liaoinstan.springview.widget.SpringView;
import com.torvivio.xlt.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null afterwards marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View alertLoginView;
    private View newMsgAllView;
    private View newMsgCloseView;
    private View backTopView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_alert_login, "field 'mLlAlertLogin' and method 'onClick'");
        target.mLlAlertLogin = Utils.castView(view, R.id.ll_alert_login, "field 'mLlAlertLogin'", LinearLayout.class);
        alertLoginView = view;
        // A debouncing listener forwards clicks to onClick, passing the clicked view so its id
        // picks the case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_msg, "field 'll_new_msg_all' and method 'onClick'");
        target.ll_new_msg_all = Utils.castView(view, R.id.ll_new_msg, "field 'll_new_msg_all'", LinearLayout.class);
        newMsgAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_new_msg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'tv_new_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_new_msg_close, "field 'iv_new_msg_close' and method 'onClick'");
        target.iv_new_msg_close = Utils.castView(view, R.id.iv_new_msg_close, "field 'iv_new_msg_close'", ImageView.class);
        newMsgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMsgList = Utils.findRequiredViewAsType(source, R.id.mMsgList, "field 'mMsgList'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_back_top, "field 'mRlBackTop' and method 'onClick'");
        target.mRlBackTop = Utils.castView(view, R.id.rl_back_top, "field 'mRlBackTop'", RelativeLayout.class);
        backTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRefreshGetNew = Utils.findRequiredViewAsType(source, R.id.tv_mRefreshGetNew, "field 'mTvRefreshGetNew'", TextView.class);
        target.sv_refresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'sv_refresh'", SpringView.class);
        // Bound as a plain View with no cast, since it is only handed to the banner setup.
        target.view_banner = Utils.findRequiredView(source, R.id.view_banner, "field 'view_banner'");
        target.stickBannerView = Utils.findRequiredViewAsType(source, R.id.stick_banner, "field 'stickBannerView'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlAlertLogin = null;
        target.ll_new_msg_all = null;
        target.tv_new_msg = null;
        target.iv_new_msg_close = null;
        target.mMsgList = null;
        target.mRlBackTop = null;
        target.mTvRefreshGetNew = null;
        target.sv_refresh = null;
        target.view_banner = null;
        target.stickBannerView = null;
        // The listeners are anonymous classes that capture target, so removing them stops the
        // views from keeping the fragment reachable.
        alertLoginView.setOnClickListener(null);
        alertLoginView = null;
        newMsgAllView.setOnClickListener(null);
        newMsgAllView = null;
        newMsgCloseView.setOnClickListener(null);
        newMsgCloseView = null;
        backTopView.setOnClickListener(null);
        backTopView = null;
    }
}
