/*
 * Shows a push message as a full-screen dialog: initView inflates the layout, reads a
 * ShareContentBean from the launching intent's SHARE_DATA extra and passes it to showShareContent,
 * which fills the title, message and both button labels. The left button closes the screen. The
 * right one closes it when the bean has no shareUrl; otherwise it tries openPageFinish and, if
 * that returns false, opens an h5 page with the encoded URL and pull-down refresh on.
 */
package com.torvivio.xlt.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.other.ShareContentBean;

import utils.ScreenUtils;
import utils.WebViewUtils;

public class CustomPushDialogActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the Parcelable ShareContentBean that initView
     * reads.
     */
    public static final String SHARE_DATA = "shareData";
    private ShareContentBean shareContent;

    @BindView(R.id.tv_title)

    TextView mTvTitle;
    @BindView(R.id.tv_message)

    TextView mTvMessage;
    @BindView(R.id.tv_left_button)

    TextView mTvLeftButton;
    @BindView(R.id.tv_right_button)

    TextView mTvRightButton;

    private void showShareContent(final ShareContentBean shareContent) {

        // With a null bean the texts keep their layout values and the right button gets no
        // listener, but the left button's close handler below is still attached.
        if (shareContent != null) {
            Logger.d("分享内容的内容> " + shareContent.toString());
            // A null or empty title or content is shown as an empty string.
            mTvTitle.setText(!TextUtils.isEmpty(shareContent.title) ? shareContent.title : "");
            mTvMessage.setText(!TextUtils.isEmpty(shareContent.content) ? shareContent.content : "");
            mTvLeftButton.setText("知道了");
            mTvRightButton.setText("去看看");

            mTvRightButton.setOnClickListener(v -> {
                if (TextUtils.isEmpty(shareContent.shareUrl)) {
                    finish();
                } else {
                    if (!openPageFinish(shareContent.shareUrl)) {
                        //这个需要编码url
                        openPage("h5?url=" + WebViewUtils.enUrl(shareContent.shareUrl) + "&needDownPullRefresh=true");
                    }
                }
            });
        }
        // Set outside the null check so the dialog can always be closed from the left button.
        mTvLeftButton.setOnClickListener(this::closeOnLeftClick);
    }

    private void closeOnLeftClick(View v) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.custom_share_layout);
        ScreenUtils.getTranslusentTitleBar(this, android.R.color.transparent);
        setFullScreen(true);
        // The bean is read after setContentView, so the views it fills are already inflated.
        shareContent = getIntent().getParcelableExtra(SHARE_DATA);
        showShareContent(shareContent);
    }

    /**
     * Returning false turns off slide-back for this dialog screen.
     */
    @Override
    public boolean isSlideBackEnable() {
        return false;
    }
}
