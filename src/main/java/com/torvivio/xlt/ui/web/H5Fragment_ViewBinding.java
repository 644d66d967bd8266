/*
 * Looks up the web view and the SpringView of H5Fragment by id in the given root view and stores
 * them in its fields; unbind sets both to null and throws if it is called a second time. A view
 * that is missing or has another type makes the lookup fail.
 */
package com.torvivio.xlt.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.torvivio.xlt.R;

import widget.view.MyWebView;

public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  @UiThread
  public H5Fragment_ViewBinding(H5Fragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MyWebView.class);
    target.mSvRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'mSvRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mSvRefresh = null;
  }
}
