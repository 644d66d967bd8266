/*
 * Binds the three views of ShowBigImageActivity by id into its fields and clears them again on
 * unbind. Each lookup fails with a message naming the field if the view is missing or has another
 * type.
 */
package com.torvivio.xlt.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

import widget.view.HackyViewPager;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
  private ShowBigImageActivity target;

  @UiThread
  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
    // With no root given, the views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photoPagerVp, "field 'viewPager'", HackyViewPager.class);
    target.imageNum = Utils.findRequiredViewAsType(source, R.id.imageNum, "field 'imageNum'", TextView.class);
    target.imageTotal = Utils.findRequiredViewAsType(source, R.id.imageTotal, "field 'imageTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImageActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imageNum = null;
    target.imageTotal = null;
  }
}
