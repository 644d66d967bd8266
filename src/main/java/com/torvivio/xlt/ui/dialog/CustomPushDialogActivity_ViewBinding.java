/*
 * Wires the four TextView fields of CustomPushDialogActivity to views in its layout and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails if the id is missing or the view is not a TextView, and the error names the field.
 */
package com.torvivio.xlt.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

public class CustomPushDialogActivity_ViewBinding implements Unbinder {
  private CustomPushDialogActivity target;

  @UiThread
  public CustomPushDialogActivity_ViewBinding(CustomPushDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPushDialogActivity_ViewBinding(CustomPushDialogActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
    target.mTvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPushDialogActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity must not touch these fields.
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvLeftButton = null;
    target.mTvRightButton = null;
  }
}
