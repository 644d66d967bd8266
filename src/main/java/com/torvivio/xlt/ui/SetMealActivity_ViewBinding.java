/*
 * Builds SetMealActivity's view fields and click wiring from a view tree. After filling the
 * fields, it attaches DebouncingOnClickListener wrappers to tv_pay and ll_select_year. Both
 * forward to target.onClick, which switches on the view id. The two clickable views are kept so
 * unbind can detach their listeners. unbind nulls the fields and listeners and may run only once.
 */
package com.torvivio.xlt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

import widget.view.roundedimageview.RoundedImageView;

/**
 * Binds eleven views and routes clicks on tv_pay and on ll_select_year to target.onClick. A
 * missing required view throws when the binding is built.
 */
public class SetMealActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SetMealActivity target;

  /**
   * Kept only so unbind can remove the listener from tv_pay.
   */
  private View payView;

  /**
   * Kept only so unbind can remove the listener from ll_select_year.
   */
  private View detailView;

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    // Uses the activity window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    this.target = target;

    // Reused for both click targets; each one is copied into its own field before the variable is
    // reassigned.
    View view;
    target.riv_header = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'riv_header'", RoundedImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_set_meal_status = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_status, "field 'tv_set_meal_status'", TextView.class);
    target.ll_set_meal_list_container = Utils.findRequiredViewAsType(source, R.id.ll_set_meal_list_container, "field 'll_set_meal_list_container'", LinearLayout.class);
    target.tv_need_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tv_need_pay_money'", TextView.class);
    target.tv_save_power = Utils.findRequiredViewAsType(source, R.id.tv_save_power, "field 'tv_save_power'", TextView.class);
    target.tv_pay_qq = Utils.findRequiredViewAsType(source, R.id.tv_pay_qq, "field 'tv_pay_qq'", TextView.class);
    target.tv_pay_zfb = Utils.findRequiredViewAsType(source, R.id.tv_pay_zfb, "field 'tv_pay_zfb'", TextView.class);
    target.tv_get_money_name = Utils.findRequiredViewAsType(source, R.id.tv_get_money_name, "field 'tv_get_money_name'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    payView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_year, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_header = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_set_meal_status = null;
    target.ll_set_meal_list_container = null;
    target.tv_need_pay_money = null;
    target.tv_save_power = null;
    target.tv_pay_qq = null;
    target.tv_pay_zfb = null;
    target.tv_get_money_name = null;
    target.rl_root = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    payView.setOnClickListener(null);
    payView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
