/*
 * Binds MimeFragment's fields and click handlers to the views in the given source view, and unbind
 * undoes this. The constructor looks up each id with required lookups, stores typed views into the
 * target's fields, and gives every clickable view a DebouncingOnClickListener that forwards to
 * target.onClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind sets the target's fields to null and throws when called a second time.
 */
package com.torvivio.xlt.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;

public class MimeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private MimeFragment target;

  /**
   * Each view field below keeps a clickable view so unbind can remove its listener; for history,
   * learn, clear service, start service, font size and update this is the only reference, since
   * the fragment has no field for them.
   */
  private View viewUserName;

  private View viewServiceTypePay;

  private View viewLogout;

  private View viewRemoveAccount;

  private View viewPrivacy;

  private View viewProtocol;

  private View viewClickToHistory;

  private View viewClickToLearn;

  private View viewClearService;

  private View viewStartService;

  private View viewFontSize;

  private View viewUpdate;

  @UiThread
  public MimeFragment_ViewBinding(final MimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewUserName = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap does not open two pages or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mSpvRefresh = Utils.findRequiredViewAsType(source, R.id.spv_refresh, "field 'mSpvRefresh'", SwipeRefreshLayout.class);
    target.mRlServiceCardAll = Utils.findRequiredViewAsType(source, R.id.rl_service_card_all, "field 'mRlServiceCardAll'", RelativeLayout.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvServiceTypeStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_type_status, "field 'mTvServiceTypeStatus'", TextView.class);
    target.mTvServiceTypeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_service_type_end_time, "field 'mTvServiceTypeEndTime'", TextView.class);
    target.mTvServiceTypeService = Utils.findRequiredViewAsType(source, R.id.tv_service_type_service, "field 'mTvServiceTypeService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_type_pay, "field 'mTvServiceTypePay' and method 'onClick'");
    target.mTvServiceTypePay = Utils.castView(view, R.id.tv_service_type_pay, "field 'mTvServiceTypePay'", TextView.class);
    viewServiceTypePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlUserSettingAll = Utils.findRequiredViewAsType(source, R.id.ll_user_setting_all, "field 'mLlUserSettingAll'", LinearLayout.class);
    target.mLlUserOtherAll = Utils.findRequiredViewAsType(source, R.id.ll_user_other_all, "field 'mLlUserOtherAll'", LinearLayout.class);
    target.mLlUserHandleAll = Utils.findRequiredViewAsType(source, R.id.ll_user_handle_all, "field 'mLlUserHandleAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove_account, "field 'tv_remove_account' and method 'onClick'");
    target.tv_remove_account = Utils.castView(view, R.id.tv_remove_account, "field 'tv_remove_account'", TextView.class);
    viewRemoveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.mViewLogoutLine = Utils.findRequiredView(source, R.id.view_logout_line, "field 'mViewLogoutLine'");
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'll_privacy' and method 'onClick'");
    target.ll_privacy = Utils.castView(view, R.id.ll_privacy, "field 'll_privacy'", LinearLayout.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'll_protocol' and method 'onClick'");
    target.ll_protocol = Utils.castView(view, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only; the target gets no field for this id.
    view = Utils.findRequiredView(source, R.id.tvClickToHistory, "method 'onClick'");
    viewClickToHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClickToLearn, "method 'onClick'");
    viewClickToLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearService, "method 'onClick'");
    viewClearService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartService, "method 'onClick'");
    viewStartService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_size, "method 'onClick'");
    viewFontSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    viewUpdate = view;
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
    MimeFragment target = this.target;
    // A second unbind hits this check because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after this sees these fields as null; the fragment checks
    // mSpvRefresh for that case before using it.
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mSpvRefresh = null;
    target.mRlServiceCardAll = null;
    target.mTvServiceType = null;
    target.mTvServiceTypeStatus = null;
    target.mTvServiceTypeEndTime = null;
    target.mTvServiceTypeService = null;
    target.mTvServiceTypePay = null;
    target.mLlUserSettingAll = null;
    target.mLlUserOtherAll = null;
    target.mLlUserHandleAll = null;
    target.mTvLogout = null;
    target.tv_remove_account = null;
    target.mViewLogoutLine = null;
    target.ll_privacy = null;
    target.ll_protocol = null;

    // Removing each listener drops the views' references to the listener, which in turn references
    // the target fragment.
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewServiceTypePay.setOnClickListener(null);
    viewServiceTypePay = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewRemoveAccount.setOnClickListener(null);
    viewRemoveAccount = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewClickToHistory.setOnClickListener(null);
    viewClickToHistory = null;
    viewClickToLearn.setOnClickListener(null);
    viewClickToLearn = null;
    viewClearService.setOnClickListener(null);
    viewClearService = null;
    viewStartService.setOnClickListener(null);
    viewStartService = null;
    viewFontSize.setOnClickListener(null);
    viewFontSize = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
