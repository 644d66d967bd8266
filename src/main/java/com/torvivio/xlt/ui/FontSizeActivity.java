/*
 * Lets the user pick a text-size step on a FontSizeView slider and previews it on three sample
 * TextViews. On confirm it saves the scale to shared preferences, posts FONT_SIZE_CHANGE on
 * EventBus and routes to the home page. The scale is 0.875 + 0.125 × position, so position 1 gives
 * 1.0. fontScale is static and shared with setTextSizeScale, which scales any TextViews passed to
 * it. getResources pins the configuration's fontScale to 1, so the system font setting does not
 * also scale this screen.
 */
package com.torvivio.xlt.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.constants.RouteConstant;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.widget.DensityUtils;
import com.torvivio.xlt.widget.FontSizeView;

import org.greenrobot.eventbus.EventBus;

import utils.SPUtils;
import utils.UIUtils;

public class FontSizeActivity extends BaseActivity {
    @BindView(R.id.fsv_font_size)
    FontSizeView fsvFontSize;
    /**
     * Slider position derived from the saved scale when the screen opens; changed compares the
     * current slider position against it.
     */
    private int selectedPosition;
    @BindView(R.id.tv_font_size1)
    TextView tv_font_size1;
    @BindView(R.id.tv_font_size2)
    TextView tv_font_size2;
    @BindView(R.id.tv_font_size3)
    TextView tv_font_size3;

    private boolean changed;
    /**
     * Static and shared across instances, with 0 meaning not yet loaded. The slider callback
     * overwrites it before confirm, so setTextSizeScale sees an unsaved value once the slider has
     * moved.
     */
    private static float fontScale;

    private void applyFontSize(int fontSize) {
        tv_font_size1.setTextSize(fontSize);
        tv_font_size2.setTextSize(fontSize);
        tv_font_size3.setTextSize(fontSize);
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private void initViews() {
        getToolbar().getToolBar().setBackground(UIUtils.getDrawable(R.drawable.back));
        View rightView = View.inflate(getBaseContext(), R.layout.item_toolbar_right_confirm, null);
        setupToolbar("设置字号")
                .setCenterTextColor("#000000")
                .setCenterTextSize(17)
                .setLeftImg(R.mipmap.black)
                .setOnLeftClickListener(this::onBackClick)
                .setRightView(rightView)
                .setOnRightClickListener(this::onConfirmClick);
        fsvFontSize.setChangeCallbackListener(new FontSizeView.OnChangeCallbackListener() {
            @Override
            public void onChangeListener(int position) {
                // The f18 dimension in px is converted to sp and multiplied by the scale. For
                // example, position 2 gives 2 × 0.125 + 0.875 = 1.125.
                int defaultFontSize = getResources().getDimensionPixelSize(R.dimen.f18);
                double offset = 0.125;
                double base = 0.875;
                fontScale = (float) (position * offset + base);
                double fontSize = fontScale * DensityUtils.px2sp(FontSizeActivity.this, defaultFontSize);
                applyFontSize((int) fontSize);
                // Moving the slider back to the stored position sets changed to false again, so
                // confirm then just finishes.
                changed = !(position == selectedPosition);
            }
        });
        double offset = 0.125;
        double base = 0.875;
        float fontSize = (float) SPUtils.get(this, "字体大小调整", 0f);
        // Example: a saved value of 1.125 gives (1.125 − 0.875) / 0.125 = 2. Any saved value of
        // 0.5 or less, including the 0f default when nothing has been saved, selects position 1
        // (scale 1.0).
        selectedPosition = fontSize > 0.5 ? (int) ((fontSize - base) / offset) : 1;
        fsvFontSize.setDefaultPosition(selectedPosition);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        onConfirm();
    }

    /**
     * Converts each TextView's current px size to sp and multiplies it by fontScale. Views that
     * are not TextViews are skipped, and an empty argument list returns at once. Calling it twice
     * on the same view compounds the scaling.
     */
    public static void setTextSizeScale(View... views) {
        if (views.length == 0) {
            return;
        }

        if (fontScale == 0) {
            // Loads the saved scale lazily from the first view's context, defaulting to 1f when no
            // value is stored.
            fontScale = (float) SPUtils.get(views[0].getContext(), "字体大小调整", 1f);
        }

        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(UIUtils.px2sp(textView.getTextSize()) * fontScale);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_font_size);
        setStatusDarkMode(true);
        initViews();
    }

    /**
     * Only a changed position is persisted and broadcast; otherwise the screen closes without
     * saving.
     */
    public void onConfirm() {
        if (changed) {
            SPUtils.put(this, "字体大小调整", fontScale);
            EventBus.getDefault().post(new EventInterface(EventInterface.FONT_SIZE_CHANGE, null));
            openPageFinish(RouteConstant.ROUTE_MAIN_HOME);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.e("keyCode " + keyCode);
        Logger.e("event " + event.getAction());
        return super.onKeyDown(keyCode, event);
    }
}
