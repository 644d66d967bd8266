package ui;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.R;

import utils.UIUtils;

/**
 * Toolbar of the base pages, built in code. It is an AppBarLayout so that the ScrollingViewBehavior
 * the base pages give to the view below keeps that view under the bar. Inside the Toolbar: an
 * image on the left, a text or an image in the centre and a free view on the right. Dark text on
 * a white background by default; every setter returns this so calls can be chained.
 */
public class CommonToolbar extends AppBarLayout {

    private final Toolbar toolbar;

    private final ImageView leftImg;

    private final TextView centerText;

    private final ImageView centerImg;

    private final FrameLayout rightContainer;

    /**
     * Status bar style the host page applied (0: the status bar is left as the system draws it).
     */
    private int statusStyle;

    public CommonToolbar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        toolbar = new Toolbar(context);
        // A non-null title keeps setSupportActionBar from writing the activity label into the bar.
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        addView(toolbar, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getDimens(R.dimen.toolbar_height)));

        FrameLayout content = new FrameLayout(context);
        toolbar.addView(content, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = UIUtils.dip2px(12);

        leftImg = new ImageView(context);
        leftImg.setPadding(padding, 0, padding, 0);
        leftImg.setVisibility(GONE);
        content.addView(leftImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        centerText = new TextView(context);
        centerText.setTextColor(Color.parseColor("#333333"));
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerText.setSingleLine(true);
        centerText.setGravity(Gravity.CENTER);
        centerText.setVisibility(GONE);
        content.addView(centerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        centerImg = new ImageView(context);
        centerImg.setVisibility(GONE);
        content.addView(centerImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightContainer = new FrameLayout(context);
        rightContainer.setPadding(padding, 0, padding, 0);
        rightContainer.setVisibility(GONE);
        content.addView(rightContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Called by the base pages after they laid the bar out for the status bar style they applied.
     */
    public CommonToolbar setCustomStatuView(int statusStyle) {
        this.statusStyle = statusStyle;
        return this;
    }

    public CommonToolbar setCenterText(CharSequence text) {
        centerText.setText(text);
        centerText.setVisibility(VISIBLE);
        return this;
    }

    public CommonToolbar setCenterTextColor(int color) {
        centerText.setTextColor(color);
        return this;
    }

    /**
     * @param color a colour string such as "#000000"
     */
    public CommonToolbar setCenterTextColor(String color) {
        return setCenterTextColor(Color.parseColor(color));
    }

    /**
     * @param size in sp
     */
    public CommonToolbar setCenterTextSize(float size) {
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CommonToolbar setCenterImg(int resId) {
        centerImg.setImageResource(resId);
        centerImg.setVisibility(VISIBLE);
        return this;
    }

    public CommonToolbar setLeftImg(int resId) {
        leftImg.setImageResource(resId);
        leftImg.setVisibility(VISIBLE);
        return this;
    }

    public CommonToolbar setOnLeftClickListener(View.OnClickListener listener) {
        leftImg.setOnClickListener(listener);
        return this;
    }

    /**
     * Replaces whatever the right side held before.
     */
    public CommonToolbar setRightView(View view) {
        rightContainer.removeAllViews();
        if (view != null) {
            rightContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
        rightContainer.setVisibility(view == null ? GONE : VISIBLE);
        return this;
    }

    /**
     * The listener is set on the right side's container, so it gets taps anywhere on that side.
     */
    public CommonToolbar setOnRightClickListener(View.OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
        return this;
    }
}
