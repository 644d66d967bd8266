/*
 * Connects LoginPasswordActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on the countdown, login and back views to
 * the activity's single onClick through debouncing listeners. It keeps those three views so that
 * unbind can remove their listeners, and unbind clears every field the constructor set. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.torvivio.xlt.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

import widget.view.AutoLinkStyleTextView;
import widget.view.TimeButton;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  private View countDownView;

  private View loginButtonView;

  private View backView;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Uses the whole window as the search root, so an id anywhere in the set content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountDown' and method 'onClick'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_countdown, "field 'mTvCountDown'", TimeButton.class);
    countDownView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // a click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_privacy_all = Utils.findRequiredViewAsType(source, R.id.ll_privacy_all, "field 'll_privacy_all'", LinearLayout.class);
    target.cb_privacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cb_privacy'", CheckBox.class);
    target.ast_alert = Utils.findRequiredViewAsType(source, R.id.ast_alert, "field 'ast_alert'", AutoLinkStyleTextView.class);
    // The back view has a click binding but no field, so backView holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mTvCountDown = null;
    target.mBtnLogin = null;
    target.ll_privacy_all = null;
    target.cb_privacy = null;
    target.ast_alert = null;

    // Removing each listener drops its reference to the activity, which every anonymous listener
    // holds through target.
    countDownView.setOnClickListener(null);
    countDownView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
