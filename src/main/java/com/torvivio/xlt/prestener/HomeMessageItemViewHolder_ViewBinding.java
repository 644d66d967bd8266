/*
 * Assigns each bound field of the message holder to its view in an inflated item_home_message row,
 * and clears all of them on unbind. The constructor must run before setData touches any field, and
 * every id listed must exist in the layout.
 */
package com.torvivio.xlt.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

public class HomeMessageItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled; it is nulled on unbind, which marks the binding as
   * cleared.
   */
  private HomeMessageItemViewHolder target;

  @UiThread
  public HomeMessageItemViewHolder_ViewBinding(HomeMessageItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, naming
    // the field in the message. The class passed must match the field's declared type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.ll_type_text = Utils.findRequiredViewAsType(source, R.id.ll_type_text, "field 'll_type_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_type_img = Utils.findRequiredViewAsType(source, R.id.iv_type_img, "field 'iv_type_img'", ImageView.class);
    target.rl_type_img_text = Utils.findRequiredViewAsType(source, R.id.rl_type_img_text, "field 'rl_type_img_text'", RelativeLayout.class);
    target.iv_img_text_img = Utils.findRequiredViewAsType(source, R.id.iv_img_text_img, "field 'iv_img_text_img'", ImageView.class);
    target.tv_img_text_title = Utils.findRequiredViewAsType(source, R.id.tv_img_text_title, "field 'tv_img_text_title'", TextView.class);
    target.tv_img_text_content = Utils.findRequiredViewAsType(source, R.id.tv_img_text_content, "field 'tv_img_text_content'", TextView.class);
    target.ll_type_video = Utils.findRequiredViewAsType(source, R.id.ll_type_video, "field 'll_type_video'", LinearLayout.class);
    target.iv_video_img = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'iv_video_img'", ImageView.class);
    target.tv_video_text = Utils.findRequiredViewAsType(source, R.id.tv_video_text, "field 'tv_video_text'", TextView.class);
    // view_bottom_line and ll_lock_all_all are plain View fields, so they use the lookup without a
    // type cast.
    target.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
    target.rl_content_all = Utils.findRequiredViewAsType(source, R.id.rl_content_all, "field 'rl_content_all'", RelativeLayout.class);
    target.rl_lock_all = Utils.findRequiredViewAsType(source, R.id.rl_lock_all, "field 'rl_lock_all'", RelativeLayout.class);
    target.tv_lock_half = Utils.findRequiredViewAsType(source, R.id.tv_lock_half, "field 'tv_lock_half'", TextView.class);
    target.ll_lock_all_all = Utils.findRequiredView(source, R.id.ll_lock_all_all, "field 'll_lock_all_all'");
    target.tv_lock_all_title = Utils.findRequiredViewAsType(source, R.id.tv_lock_all_title, "field 'tv_lock_all_title'", TextView.class);
    target.tv_lock_all = Utils.findRequiredViewAsType(source, R.id.tv_lock_all, "field 'tv_lock_all'", TextView.class);
    target.tv_change_product = Utils.findRequiredViewAsType(source, R.id.tv_change_product, "field 'tv_change_product'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageItemViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer refers to the
    // row's views. A new binding must be nulled here too.
    target.tv_time = null;
    target.tv_share = null;
    target.ll_type_text = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_type_img = null;
    target.rl_type_img_text = null;
    target.iv_img_text_img = null;
    target.tv_img_text_title = null;
    target.tv_img_text_content = null;
    target.ll_type_video = null;
    target.iv_video_img = null;
    target.tv_video_text = null;
    target.view_bottom_line = null;
    target.rl_content_all = null;
    target.rl_lock_all = null;
    target.tv_lock_half = null;
    target.ll_lock_all_all = null;
    target.tv_lock_all_title = null;
    target.tv_lock_all = null;
    target.tv_change_product = null;
  }
}
