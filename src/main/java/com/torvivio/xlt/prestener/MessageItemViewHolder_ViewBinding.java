/*
 * Wires MessageItemViewHolder's annotated fields to the views of its inflated row. The constructor
 * looks up each id in the source view and stores the result in the holder. unbind later sets those
 * fields and its own target reference back to null. unbind may run only once after construction,
 * since a second call finds target null and throws.
 */
package com.torvivio.xlt.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

public class MessageItemViewHolder_ViewBinding implements Unbinder {
  private MessageItemViewHolder target;

  @UiThread
  public MessageItemViewHolder_ViewBinding(MessageItemViewHolder target, View source) {
    this.target = target;

    // The required lookups fail with an error naming the quoted field when the id is absent or,
    // for typed fields, when the view is of another class.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_time, "field 'tv_time'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_share, "field 'tv_share'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_content, "field 'tv_content'", TextView.class);
    // Fields declared as plain View need no type check, so they use findRequiredView without a
    // class argument.
    target.view_bottom_line = Utils.findRequiredView(source, R.id.view_item_home_message_bottom_line, "field 'view_bottom_line'");
    target.view_title_content_line = Utils.findRequiredView(source, R.id.view_item_home_message_title_content_line, "field 'view_title_content_line'");
    target.rl_content_all = Utils.findRequiredViewAsType(source, R.id.rl_item_home_message_content_all, "field 'rl_content_all'", RelativeLayout.class);
    target.rl_lock_all = Utils.findRequiredViewAsType(source, R.id.rl_item_home_message_lock_all, "field 'rl_lock_all'", RelativeLayout.class);
    target.tv_lock_half = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_lock_half, "field 'tv_lock_half'", TextView.class);
    target.ll_lock_all_all = Utils.findRequiredView(source, R.id.ll_item_home_message_lock_all_all, "field 'll_lock_all_all'");
    target.tv_lock_all_title = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_lock_all_title, "field 'tv_lock_all_title'", TextView.class);
    target.tv_lock_all = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_lock_all_lock, "field 'tv_lock_all'", TextView.class);
    target.tv_change_product = Utils.findRequiredViewAsType(source, R.id.tv_item_home_message_change_product, "field 'tv_change_product'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageItemViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's view fields are null, so calling setData on it again
    // would fail.
    target.tv_time = null;
    target.tv_share = null;
    target.tv_title = null;
    target.tv_content = null;
    target.view_bottom_line = null;
    target.view_title_content_line = null;
    target.rl_content_all = null;
    target.rl_lock_all = null;
    target.tv_lock_half = null;
    target.ll_lock_all_all = null;
    target.tv_lock_all_title = null;
    target.tv_lock_all = null;
    target.tv_change_product = null;
  }
}
