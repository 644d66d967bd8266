/*
 * Fills FontSizeActivity's slider and three preview TextViews from a view tree and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType fails when an id is missing or has the wrong type.
 */
package com.torvivio.xlt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivio.xlt.R;
import com.torvivio.xlt.widget.FontSizeView;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target, View source) {
    this.target = target;

    target.fsvFontSize = Utils.findRequiredViewAsType(source, R.id.fsv_font_size, "field 'fsvFontSize'", FontSizeView.class);
    target.tv_font_size1 = Utils.findRequiredViewAsType(source, R.id.tv_font_size1, "field 'tv_font_size1'", TextView.class);
    target.tv_font_size2 = Utils.findRequiredViewAsType(source, R.id.tv_font_size2, "field 'tv_font_size2'", TextView.class);
    target.tv_font_size3 = Utils.findRequiredViewAsType(source, R.id.tv_font_size3, "field 'tv_font_size3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.fsvFontSize = null;
    target.tv_font_size1 = null;
    target.tv_font_size2 = null;
    target.tv_font_size3 = null;
  }
}
