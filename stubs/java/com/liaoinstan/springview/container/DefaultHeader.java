// Stand-in for SpringView (com.liaoinstan.springview): a small working replacement written for this project.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The pull-down header: a line of text that follows the pull state.
 */
public class DefaultHeader extends TextView {
    public static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    public DefaultHeader(Context context) {
        super(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setState(PULL);
    }

    public void setState(int state) {
        setText(state == RELEASE ? "松开刷新" : state == REFRESHING ? "正在刷新..." : "下拉刷新");
    }
}
