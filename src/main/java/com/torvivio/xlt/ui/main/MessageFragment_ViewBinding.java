/*
 * Looks up MessageFragment's views in the source hierarchy and assigns them to its fields, routes
 * clicks on the back-to-top view to onClick, and clears everything again in unbind. The find calls
 * fail if a required view is missing from the layout.
 */
package com.torvivio.xlt.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.liaoinstan.springview.widget.SpringView;
import com.torvivio.xlt.R;
import com.youth.banner.Banner;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewBackTop;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mMsgList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_top, "field 'mRlBackTop' and method 'onClick'");
    target.mRlBackTop = Utils.castView(view, R.id.rl_back_top, "field 'mRlBackTop'", RelativeLayout.class);
    viewBackTop = view;
    // Rapid repeat clicks are filtered out before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRefreshGetNew = Utils.findRequiredViewAsType(source, R.id.tv_refresh_get_new, "field 'mTvRefreshGetNew'", TextView.class);
    target.sv_refresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'sv_refresh'", SpringView.class);
    target.view_banner = Utils.findRequiredView(source, R.id.banners_view, "field 'view_banner'");
    target.stickBannerView = Utils.findRequiredViewAsType(source, R.id.stick_banner, "field 'stickBannerView'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgList = null;
    target.mRlBackTop = null;
    target.mTvRefreshGetNew = null;
    target.sv_refresh = null;
    target.view_banner = null;
    target.stickBannerView = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // click callback.
    viewBackTop.setOnClickListener(null);
    viewBackTop = null;
  }
}
