/*
 * Renders one home-feed message in a recycler row and wires its taps. setData picks one of four
 * layouts by message type, then applies a lock state by contentType. That state may collapse the
 * content and show an unlock, select or change-product control, which opens a web page with the
 * user's token when logged in, or the login page otherwise. Because holders are recycled, every
 * bind first resets text, images, heights and lock views before filling them. The row itself opens
 * the message's link or a big-image viewer, and the share button builds a share sheet from the
 * same message.
 */
package com.torvivio.xlt.prestener;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.mob.MobSDK;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.result.HomeDataModel;
import com.torvivio.xlt.ui.FontSizeActivity;
import com.torvivio.xlt.ui.other.ShowBigImageActivity;

import imageload.ImageLoadHelper;

import java.util.ArrayList;

import utils.PrefUtils;
import utils.StringUtils;
import utils.UIUtils;
import utils.UserInfoUtils;
import utils.WebViewUtils;

public class HomeMessageItemViewHolder extends BaseViewHolder<HomeDataModel.HomeMessage> {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.ll_type_text)
    LinearLayout ll_type_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.iv_type_img)
    ImageView iv_type_img;

    @BindView(R.id.rl_type_img_text)
    RelativeLayout rl_type_img_text;
    @BindView(R.id.iv_img_text_img)
    ImageView iv_img_text_img;
    @BindView(R.id.tv_img_text_title)
    TextView tv_img_text_title;
    @BindView(R.id.tv_img_text_content)
    TextView tv_img_text_content;

    @BindView(R.id.ll_type_video)
    LinearLayout ll_type_video;
    @BindView(R.id.iv_video_img)
    ImageView iv_video_img;
    @BindView(R.id.tv_video_text)
    TextView tv_video_text;

    @BindView(R.id.view_bottom_line)
    View view_bottom_line;


    @BindView(R.id.rl_content_all)
    RelativeLayout rl_content_all;
    @BindView(R.id.rl_lock_all)
    RelativeLayout rl_lock_all;
    @BindView(R.id.tv_lock_half)
    TextView tv_lock_half;
    @BindView(R.id.ll_lock_all_all)
    View ll_lock_all_all;
    @BindView(R.id.tv_lock_all_title)
    TextView tv_lock_all_title;
    @BindView(R.id.tv_lock_all)
    TextView tv_lock_all;
    @BindView(R.id.tv_change_product)
    TextView tv_change_product;


    /**
     * Holds the message most recently bound; the row and share click handlers read it when tapped.
     */
    private HomeDataModel.HomeMessage message;

    /**
     * Text scaling is applied once here, when the holder is created, not on each bind.
     */
    public HomeMessageItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_message);

        ButterKnife.bind(this, itemView);


        FontSizeActivity.setTextSizeScale(tv_time,
                tv_share,
                tv_title,
                tv_content,
                tv_img_text_title,
                tv_img_text_content,
                tv_video_text);
    }

    /**
     * Half-lock tap. For a logged-in user it sets the RESUME_REFRESH_HOME flag, then opens the
     * url_up page with the token appended and pull-to-refresh on; otherwise it opens login.
     */
    private void onLockHalfClick(View view) {
        String urlPath;
        BaseActivity baseActivity = (BaseActivity) getContext();
        if (baseActivity.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_HOME", true);

            String token = UserInfoUtils.getString("newToken", "");

            String url = baseActivity.getString(R.string.url_up) + token;

            urlPath = "h5?url=" + WebViewUtils.enUrl(url) + "&needDownPullRefresh=true";

        } else {
            urlPath = "login";
        }

        baseActivity.openPage(urlPath);
    }

    /**
     * Same flow as onLockHalfClick, used by the full-lock overlay in its unlock state.
     */
    private void onUnlockClick(View view) {
        String urlPath;
        BaseActivity baseActivity = (BaseActivity) getContext();
        if (baseActivity.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_HOME", true);

            String token = UserInfoUtils.getString("newToken", "");

            String url = baseActivity.getString(R.string.url_up) + token;

            urlPath = "h5?url=" + WebViewUtils.enUrl(url) + "&needDownPullRefresh=true";

        } else {
            urlPath = "login";
        }

        baseActivity.openPage(urlPath);
    }

    /**
     * Logged-in users get the url_coupon page with the token appended and pull-to-refresh off;
     * others go to login. This is used by the full-lock overlay in its select state.
     */
    private void onSelectClick(View view) {
        String urlPath;
        BaseActivity baseActivity = (BaseActivity) getContext();
        if (baseActivity.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_HOME", true);

            String token = UserInfoUtils.getString("newToken", "");

            String url = baseActivity.getString(R.string.url_coupon) + token;

            urlPath = "h5?url=" + WebViewUtils.enUrl(url) + "&needDownPullRefresh=false";

        } else {
            urlPath = "login";
        }

        baseActivity.openPage(urlPath);
    }

    /**
     * Same flow as onSelectClick, bound to the change-product button.
     */
    private void onChangeProductClick(View view) {
        String urlPath;
        BaseActivity baseActivity = (BaseActivity) getContext();
        if (baseActivity.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_HOME", true);

            String token = UserInfoUtils.getString("newToken", "");

            String url = baseActivity.getString(R.string.url_coupon)  + token;

            urlPath = "h5?url=" + WebViewUtils.enUrl(url) + "&needDownPullRefresh=false";

        } else {
            urlPath = "login";
        }

        baseActivity.openPage(urlPath);
    }

    /**
     * Shows one of the four type containers, or none. A null type counts as 1, and the index is
     * type minus one, so type 3 gives index 2 and shows rl_type_img_text. Indices of 4 and up are
     * clamped to 4, which, like zero or negative indices, matches no slot, so type 7 or type 0
     * hides all four.
     */
    private void setTypeVisibility(Integer type) {

        View[] views = {ll_type_text, iv_type_img, rl_type_img_text, ll_type_video};
        Integer index = type == null ? 1 : type;
        index--;
        if (index >= 4) {
            index = 4;
        }

        for (int i = 0; i < 4; i++) {
            views[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void setData(final HomeDataModel.HomeMessage item, int position) {
        message = item;
        tv_time.setText(item.time);
        setTypeVisibility(item.type);

        // Recycled holders keep the previous message's text and images, so each field is cleared
        // before this message fills only the ones its type uses.
        tv_title.setText("");
        tv_content.setText("");

        tv_img_text_title.setText("");
        tv_img_text_content.setText("");

        tv_video_text.setText("");


        //clear img
        iv_type_img.setBackground(null);
        iv_img_text_img.setBackground(null);
        iv_video_img.setBackground(null);


        // Type 1 fills the text block, 2 the image only, 3 the image plus title and content, and 4
        // the video cover and title. HTML in title and content is rendered through Html.fromHtml.
        switch (item.type) {
            case 1:
                //word
                tv_title.setText(Html.fromHtml(item.title));
                tv_content.setText(Html.fromHtml(item.content));
                break;
            case 2:
                //pure img
                ImageLoadHelper.getInstance().load(getContext(), iv_type_img, item.images);
                break;
            case 3:
                //img word
                ImageLoadHelper.getInstance().load(getContext(), iv_img_text_img, item.images);
                tv_img_text_title.setText(Html.fromHtml(item.title));
                tv_img_text_content.setText(Html.fromHtml(item.content));
                break;
            case 4:
                //video img
                ImageLoadHelper.getInstance().load(getContext(), iv_video_img, item.images);
                tv_video_text.setText(Html.fromHtml(item.title));
                break;
            default:
                tv_title.setText(Html.fromHtml(item.title));
                tv_content.setText(Html.fromHtml(item.content));
                break;
        }

        // Sharing is hidden for the two locked states, -1 and -2.
        tv_share.setVisibility(item.contentType == -1 || item.contentType == -2 ? View.GONE : View.VISIBLE);

        // Height returns to WRAP_CONTENT and all lock controls are hidden first, so a recycled row
        // does not keep the previous message's lock state.
        ViewGroup.LayoutParams layoutParams = rl_content_all.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        tv_lock_half.setVisibility(View.GONE);
        ll_lock_all_all.setVisibility(View.GONE);
        tv_change_product.setVisibility(View.GONE);


        // contentType -2 collapses the content to height 0 and shows the full overlay labelled 解锁,
        // which goes through onUnlockClick. -1 cuts the content to 45dp under the half-lock bar. 1
        // collapses it like -2, but its label and handler lead to the coupon page. 2 keeps the
        // full content and adds the change-product button. Any other value shows the content with
        // no lock control.
        switch (item.contentType){
            case -2:
                ll_lock_all_all.setVisibility(View.VISIBLE);
                layoutParams.height=0;

                tv_lock_all_title.setText(item.title);
                tv_lock_all.setText("解锁");

                ll_lock_all_all.setOnClickListener(this::onUnlockClick);
                break;
            case -1:
                tv_lock_half.setVisibility(View.VISIBLE);
                layoutParams.height= UIUtils.dip2px(45);
                tv_lock_half.setOnClickListener(this::onLockHalfClick);
                break;
            case 1:
                ll_lock_all_all.setVisibility(View.VISIBLE);
                tv_lock_all_title.setText(item.title);
                layoutParams.height=0;

                tv_lock_all.setText("选择");
                ll_lock_all_all.setOnClickListener(this::onSelectClick);
                break;
            case 2:
                tv_change_product.setVisibility(View.VISIBLE);
                tv_change_product.setOnClickListener(this::onChangeProductClick);
                break;
        }
        // Setting the params back on the view makes it lay out again with the changed height.
        rl_content_all.setLayoutParams(layoutParams);

        // A tap opens the message url in the h5 route, full screen for type 4. With no url, types
        // 2 and 3 open the big-image viewer on the single image and other types do nothing.
        // Contexts that are not a BaseActivity ignore the tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof BaseActivity) {
                    if (!StringUtils.isEmpty(message.url)) {
                        String path = "h5?url=" + WebViewUtils.enUrl(message.url) + "&needDownPullRefresh=false" + (message.type == 4 ? "&isFullScreen=true" : "");
                        ((BaseActivity) getContext()).openPage(path);
                    } else {
                        switch (message.type) {
                            case 2:
                            case 3:
                                Intent intent = new Intent(getContext(), ShowBigImageActivity.class);
                                // Double-brace initialisation builds a one-element list holding
                                // item.images.
                                intent.putStringArrayListExtra("images", new ArrayList<String>() {{
                                    add(item.images);
                                }});
                                getContext().startActivity(intent);
                                break;
                        }
                    }
                }
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title falls back to content when empty. The body is title and content on two
                // lines with HTML stripped, and text messages (type 1) also get the published
                // notice, addtime and company name appended. poster_url, when set, replaces images
                // as the shared picture, and a link is added only when url is non-empty.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(StringUtils.isEmpty(message.title) ? message.content : message.title);
                String content = UIUtils.html2text(StringUtils.isEmpty(message.title) ? message.content : (message.title + "\n" + message.content));
                oks.setText(message.type == 1 ? String.format("%s%s%s%s", content, getContext().getString(R.string.notice_published), message.addtime, getContext().getString(R.string.companny_name)) : content);
                oks.setImageUrl(message.images);

                if(!TextUtils.isEmpty(item.poster_url)){
                    oks.setImageUrl(item.poster_url);
                }

                if (!StringUtils.isEmpty(message.url)) {
                    oks.setUrl(message.url);
                }

                oks.show(MobSDK.getContext());
            }
        });
    }
}
