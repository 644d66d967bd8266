/*
 * Shows one message row in a RecyclerView. The constructor inflates the row and binds its views
 * through ButterKnife. setData then fills the texts, chooses which of title, content, divider and
 * share button are visible, and uses contentType to pick one extra control and the height of the
 * content area. Because rows are reused, setData first resets the controls the switch can change,
 * and the click handlers read the message stored by the latest setData. The share button builds an
 * OnekeyShare; each of the four page openers goes to an h5 route built from a string resource plus
 * the user token, or to login.
 */
package com.torvivio.xlt.prestener;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.mob.MobSDK;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.result.MessageDataModel;
import com.torvivio.xlt.ui.FontSizeActivity;

import utils.PrefUtils;
import utils.StringUtils;
import utils.UIUtils;
import utils.UserInfoUtils;
import utils.WebViewUtils;

public class MessageItemViewHolder extends BaseViewHolder<MessageDataModel.Message> {
    @BindView(R.id.tv_item_home_message_time)
    TextView tv_time;
    @BindView(R.id.tv_item_home_message_share)
    TextView tv_share;
    @BindView(R.id.tv_item_home_message_title)
    TextView tv_title;
    @BindView(R.id.tv_item_home_message_content)
    TextView tv_content;
    @BindView(R.id.view_item_home_message_bottom_line)
    View view_bottom_line;
    @BindView(R.id.view_item_home_message_title_content_line)
    View view_title_content_line;
    @BindView(R.id.rl_item_home_message_content_all)
    RelativeLayout rl_content_all;
    @BindView(R.id.rl_item_home_message_lock_all)
    RelativeLayout rl_lock_all;
    @BindView(R.id.tv_item_home_message_lock_half)
    TextView tv_lock_half;
    @BindView(R.id.ll_item_home_message_lock_all_all)
    View ll_lock_all_all;
    @BindView(R.id.tv_item_home_message_lock_all_title)
    TextView tv_lock_all_title;
    @BindView(R.id.tv_item_home_message_lock_all_lock)
    TextView tv_lock_all;
    @BindView(R.id.tv_item_home_message_change_product)
    TextView tv_change_product;
    /**
     * Holds the last item bound by setData, so a share click always uses the message this holder
     * currently shows.
     */
    private MessageDataModel.Message message;


    public MessageItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_message_view);
        // Fills every @BindView field through MessageItemViewHolder_ViewBinding; it must run
        // before the font scaling below touches those fields.
        ButterKnife.bind(this, itemView);
        FontSizeActivity.setTextSizeScale(tv_time,tv_share,tv_title,tv_content);
    }

    @Override
    public void setData(MessageDataModel.Message data, int position) {
        message = data;
        tv_time.setText(data.time);
        tv_title.setText(Html.fromHtml(data.title));
        tv_content.setText(Html.fromHtml(data.content));
        tv_content.setVisibility(StringUtils.isEmpty(data.content)? View.GONE:View.VISIBLE);

        tv_title.setVisibility(StringUtils.isEmpty(data.title)? View.GONE:View.VISIBLE);

        // The divider appears only when both title and content are non-empty; if either is empty
        // the line would separate nothing.
        view_title_content_line.setVisibility(StringUtils.isEmpty(data.title) || StringUtils.isEmpty(data.content) ? View.GONE : View.VISIBLE);
        // The share button shows for every contentType except -1 and -2; for example 0, 1 and 2
        // all show it.
        tv_share.setVisibility(data.contentType!=-1&&data.contentType!=-2?View.VISIBLE:View.GONE);


        // The params object is changed in place by the switch and applied once at the end;
        // resetting it to WRAP_CONTENT and hiding all three controls stops a reused holder keeping
        // the previous row's state.
        ViewGroup.LayoutParams params=rl_content_all.getLayoutParams();
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        tv_lock_half.setVisibility(View.GONE);
        ll_lock_all_all.setVisibility(View.GONE);
        tv_change_product.setVisibility(View.GONE);
        // Types 1 and -2 collapse the content area to height 0 and show the lock panel with the
        // title; type 2 adds the change-product button and keeps the full height; -1 caps the
        // content at 45dp; any other value keeps the reset defaults.
        switch (data.contentType){
            case 1://选择
                ll_lock_all_all.setVisibility(View.VISIBLE);
                tv_lock_all_title.setText(data.title);
                params.height=0;
                tv_lock_all.setText("选择");
                ll_lock_all_all.setOnClickListener(this::openSelectPage);
                break;
            case -2://整体解锁
                ll_lock_all_all.setVisibility(View.VISIBLE);
                params.height=0;
                tv_lock_all_title.setText(data.title);
                tv_lock_all.setText("解锁");
                ll_lock_all_all.setOnClickListener(this::openUnlockAllPage);
                break;
            case 2://切换产品
                tv_change_product.setVisibility(View.VISIBLE);
                tv_change_product.setOnClickListener(this::openChangeProductPage);
                break;
            case -1://切换解锁一半
                tv_lock_half.setVisibility(View.VISIBLE);
                params.height=UIUtils.dip2px(45);
                tv_lock_half.setOnClickListener(this::openHalfUnlockPage);
                break;
        }
        // Re-setting the layout params is what makes the view lay out again with the height chosen
        // above.
        rl_content_all.setLayoutParams(params);

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(StringUtils.isEmpty(message.title)?message.content:message.title);
                // By operator precedence the ternary's else branch is title + "\n" + content, so a
                // titled message shares title, newline and content, while an untitled one shares
                // only content. The share_link text, addtime and online_customer text then follow
                // without separators.
                String shareText = String.format("%s%s%s%s",UIUtils.html2text(StringUtils.isEmpty(message.title)?message.content:message.title + "\n" + message.content), getContext().getString(R.string.share_link), message.addtime, getContext().getString(R.string.online_customer));
                oks.setText(shareText);
                oks.show(MobSDK.getContext());
            }
        });
    }

    /**
     * Casts the row's context to BaseActivity, so the list must be hosted in one. When logged in
     * it sets the RESUME_REFRESH_MSG flag and opens the h5 route with the update path plus
     * newToken (empty if unset); otherwise it opens login.
     */
    private void openHalfUnlockPage(View v){
        BaseActivity context=(BaseActivity)getContext();
        String path;
        if (context.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_MSG",true);
            // Only the inner URL with the token goes through enUrl; needDownPullRefresh is
            // appended outside it, so it belongs to the h5 route rather than to the inner URL.
            path="h5?url="+ WebViewUtils.enUrl(context.getString(R.string.model_raw_wxh5_update_path) + UserInfoUtils.getString("newToken", ""))+"&needDownPullRefresh=true";
        } else {
            path="login";
        }
        context.openPage(path);
    }

    /**
     * Opens the same route as openHalfUnlockPage, including pull-down refresh set to true.
     */
    private void openUnlockAllPage(View v){
        BaseActivity context=(BaseActivity)getContext();
        String path;
        if (context.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_MSG",true);
            path="h5?url="+WebViewUtils.enUrl(context.getString(R.string.model_raw_wxh5_update_path)+UserInfoUtils.getString("newToken",""))+"&needDownPullRefresh=true";
        } else {
            path="login";
        }
        context.openPage(path);
    }

    /**
     * Differs from the unlock openers only in using the select path resource and setting
     * needDownPullRefresh to false.
     */
    private void openSelectPage(View v){
        BaseActivity context=(BaseActivity)getContext();
        String path;
        if (context.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_MSG",true);
            path="h5?url="+WebViewUtils.enUrl(context.getString(R.string.model_raw_wxh5_select_path)+UserInfoUtils.getString("newToken",""))+"&needDownPullRefresh=false";
        } else {
            path="login";
        }
        context.openPage(path);
    }

    /**
     * Builds the same route as openSelectPage.
     */
    private void openChangeProductPage(View v){
        BaseActivity context=(BaseActivity)getContext();
        String path;
        if (context.getApp().userIsLogin()) {
            PrefUtils.putBoolean("RESUME_REFRESH_MSG",true);
            path="h5?url="+WebViewUtils.enUrl(context.getString(R.string.model_raw_wxh5_select_path)+UserInfoUtils.getString("newToken",""))+"&needDownPullRefresh=false";
        } else {
            path="login";
        }
        context.openPage(path);
    }
}
