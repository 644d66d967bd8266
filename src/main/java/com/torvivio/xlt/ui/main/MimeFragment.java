/*
 * Shows a profile page with the user's name, phone, a service card and account actions, repainted
 * on resume, on pull-to-refresh and on login or logout events. initData first paints from locally
 * cached user data through updateUserInfo, then, when logged in, requests user info and repaints
 * with the server's service details. The is_android_open flag from that response is kept in
 * androidOpen and decides on later paints whether the service card is shown. onClick routes each
 * bound view to a web page, a native screen, a message-service request or a confirm dialog.
 * initView registers with EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.torvivio.xlt.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvivio.xlt.R;
import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.base.BaseLazyFragment;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.model.result.LoginResultModel;
import com.torvivio.xlt.model.result.MimeModel;
import com.torvivio.xlt.ui.FontSizeActivity;
import com.torvivio.xlt.ui.dialog.SimpleDialogManager;
import com.torvivio.xlt.widget.UpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.UserInfoUtils;
import utils.WebViewUtils;

public class MimeFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, CallPullRefresh {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.spv_refresh)
    SwipeRefreshLayout mSpvRefresh;
    @BindView(R.id.rl_service_card_all)
    RelativeLayout mRlServiceCardAll;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.tv_service_type_status)
    TextView mTvServiceTypeStatus;
    @BindView(R.id.tv_service_type_end_time)
    TextView mTvServiceTypeEndTime;
    @BindView(R.id.tv_service_type_service)
    TextView mTvServiceTypeService;
    @BindView(R.id.tv_service_type_pay)
    TextView mTvServiceTypePay;
    @BindView(R.id.ll_user_setting_all)
    LinearLayout mLlUserSettingAll;
    @BindView(R.id.ll_user_other_all)
    LinearLayout mLlUserOtherAll;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_remove_account)
    TextView tv_remove_account;
    @BindView(R.id.ll_user_handle_all)
    LinearLayout mLlUserHandleAll;
    @BindView(R.id.view_logout_line)
    View mViewLogoutLine;

    @BindView(R.id.ll_privacy)
    LinearLayout ll_privacy;
    @BindView(R.id.ll_protocol)
    LinearLayout ll_protocol;


    /**
     * Null until the first successful userInfo response, then the last is_android_open value; only
     * true hides the service card and the other section in updateUserInfo, while null or false
     * shows the card.
     */
    Boolean androidOpen=null;

    /**
     * Reloads after a 1000 ms delay. The null checks skip this when the views are unbound, before
     * or during the delay, because unbind sets mSpvRefresh to null.
     */
    @Override
    public void callRefresh() {
        if (mSpvRefresh != null) {
            mSpvRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSpvRefresh != null) {
                        initData();
                    }
                }
            }, 1000);
        }
    }

    /**
     * initRefreshListener dereferences mSpvRefresh, so it has to run after setContentView has
     * bound the views.
     */
    @Override
    protected void initView() {
        setFullScreen(true);
        setContentView(R.layout.fragment_mine);
        EventBus.getDefault().register(this);
        initRefreshListener();
    }

    @Override
    public void initData() {
        //先加载本地缓存数据
        LoginResultModel.LoginUserInfo loginUserInfo = ((MainActivity) activity).getApp().getUserData(false);
        updateUserInfo(loginUserInfo, null);
        if (!getApp().userIsLogin()) {
            //未登录
            return;
        }
        ApiUtils.request(this, ApiServiceHelper.getInstance().getApiServer().userInfo(), false, new ApiResponseBaseBeanSubscriber<MimeModel>() {

            // On failure only the spinner is stopped; the cached paint from above stays on screen.
            @Override
            public void fail(String code, String msg, String subMsg) {
                if (mSpvRefresh != null) {
                    mSpvRefresh.setRefreshing(false);
                }
            }

            @Override
            public void success(String code, MimeModel response) {
                showLoading(false);
                // Must be set before the updateUserInfo call below, which reads this field to
                // choose between hiding and showing the card.
                androidOpen=response.is_android_open;
                updateUserInfo(((MainActivity) activity).getApp().getUserData(false), response.data);
                mSpvRefresh.setRefreshing(false);
            }
        });

    }

    private void initRefreshListener() {
        mSpvRefresh.setOnRefreshListener(this);
    }

    /**
     * 暂停或恢复消息服务
     *
     * @param clear true 清空（clear），false 恢复（restore）
     */
    private void changeMsgService(boolean clear) {
        // Maps the flag to the server operation: true sends "clear", false sends "restore".
        // Success posts MSG_SRV_CHANGE so other subscribers learn of the change.
        final String operate = clear ? "clear" : "restore";
        ApiUtils.request(this, apiService.msgSrvChange(operate), true, false, new ApiResponseBaseBeanSubscriber<BaseBean>() {

            @Override
            public void fail(String code, String msg, String subMsg) {
                showLoading(false);
                showToast(msg);
            }

            @Override
            public void success(String code, BaseBean response) {
                showLoading(false);
                showToast(code);
                EventBus.getDefault().post(new EventInterface(EventInterface.MSG_SRV_CHANGE, null));
            }
        });
    }

    /**
     * Login state is read from the app, not from loginUserInfo, so the cached object only supplies
     * text. Logged out shows the login prompt, hides every account control and the service card,
     * and shows the logout line. Logged in with androidOpen true hides only the card and the other
     * section, leaving the remaining views as the previous paint left them.
     */
    private void updateUserInfo(LoginResultModel.LoginUserInfo loginUserInfo, MimeModel.MimeInfo mimeInfo) {
        if (loginUserInfo == null) {
            // An empty instance stands in for missing cache so the logged-in branch can read its
            // name and mobile without null checks.
            loginUserInfo = new LoginResultModel.LoginUserInfo();
        }
        if (!getApp().userIsLogin()) {
            mTvUserName.setText("登录");
            mTvUserPhone.setText("点击登录，接收实时最新报价推送~");

            mTvLogout.setVisibility(View.GONE);

            tv_remove_account.setVisibility(View.GONE);
            mLlUserHandleAll.setVisibility(View.GONE);
            mRlServiceCardAll.setVisibility(View.GONE);
            mViewLogoutLine.setVisibility(View.VISIBLE);
        } else {
            mTvUserName.setText(loginUserInfo.getUserName(false));
            mTvUserPhone.setText(loginUserInfo.mobile);

            if(androidOpen!=null&&androidOpen){
                mRlServiceCardAll.setVisibility(View.GONE);
                mLlUserOtherAll.setVisibility(View.GONE);
            }else {
                // mimeInfo is null on the cached-only paint, so the service texts keep their
                // previous values while the card is still made visible below.
                if (mimeInfo != null) {
                    if (TextUtils.isEmpty(mimeInfo.kefu_name)) {
                        // A null or empty name becomes "" so the line reads "我的客服: " rather than
                        // ending in "null".
                        mimeInfo.kefu_name = "";
                    }
                    mTvServiceTypeService.setText(String.format("我的客服: %s", mimeInfo.kefu_name));
                    // With begin_date a and end_date b this shows "服务期限: a-b".
                    mTvServiceTypeEndTime.setText(String.format("服务期限: %s-%s", mimeInfo.begin_date, mimeInfo.end_date));
                    mTvServiceTypeStatus.setText(mimeInfo.status);
                    mTvServiceTypeStatus.setVisibility(View.VISIBLE);
                    mTvServiceType.setText(mimeInfo.memberTypeName);
                }

                mTvLogout.setVisibility(View.VISIBLE);
                tv_remove_account.setVisibility(View.VISIBLE);
                mLlUserHandleAll.setVisibility(View.VISIBLE);
                mViewLogoutLine.setVisibility(View.GONE);
                mRlServiceCardAll.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The token is read once for every click, though only the renew, history and learn pages
     * append it. Web pages open as "h5?url=" plus the encoded address plus a needDownPullRefresh
     * flag, which only the renew page sets to true.
     */
    @OnClick({R.id.tv_service_type_pay, R.id.tv_user_name, R.id.tvClickToHistory,
            R.id.tvClickToLearn, R.id.tvClearService, R.id.tvStartService, R.id.tv_font_size, R.id.tv_logout,
            R.id.tv_remove_account, R.id.ll_privacy, R.id.ll_protocol, R.id.tvUpdate})
    public void onClick(View view) {
        final String token= UserInfoUtils.getString("newToken","");
        String url;
        switch (view.getId()) {
            case R.id.tv_user_name:
                // Only the login prompt text together with a logged-out state opens login, so
                // tapping the name while logged in does nothing.
                if (mTvUserName.getText().toString().equals("登录") && (!getApp().userIsLogin())) {
                    openPage("login");
                }
                break;
            case R.id.tv_service_type_pay: //续费
                // The token is appended before encoding, so it travels inside the encoded target
                // address rather than as a parameter of the h5 path.
                url = "h5?url="+ WebViewUtils.enUrl(getString(R.string.url_renew)+token)+"&needDownPullRefresh=true";
                openPage(url);
                break;
            case R.id.ll_privacy: //隐私政策
                url = "h5?url="+ WebViewUtils.enUrl(getString(R.string.url_privacy))+"&needDownPullRefresh=false";
                openPage(url);
                break;
            case R.id.ll_protocol: // 协议
                url = "h5?url="+ WebViewUtils.enUrl(getString(R.string.url_protocol))+"&needDownPullRefresh=false";
                openPage(url);
                break;
            case R.id.tvClearService: //暂停服务
                changeMsgService(true);
                break;
            case R.id.tvStartService: //开通服务
                changeMsgService(false);
                break;
            case R.id.tv_font_size:   //修改字体
                startActivity( new Intent(activity, FontSizeActivity.class));
                break;
            case R.id.tvUpdate:   //检查更新
                UpdateManager updateManager = new UpdateManager(activity);
                updateManager.checkUpdate(true);
                break;
            case R.id.tvClickToHistory:
                url = "h5?url="+ WebViewUtils.enUrl(getString(R.string.url_star)+token)+"&needDownPullRefresh=false";
                openPage(url);
                break;
            case R.id.tvClickToLearn:
                url = "h5?url="+ WebViewUtils.enUrl(getString(R.string.url_oftenline)+token)+"&needDownPullRefresh=false";
                openPage(url);
                break;
            case R.id.tv_remove_account: //注销
                // The left button, "确认", dismisses the dialog, logs out and opens login; the right
                // button only dismisses it.
                SimpleDialogManager.getInstance().showSimpleDialog(getContext(), "注销账号是不可恢复的操作?", "", "确认", "取消", true, new SimpleDialogManager.DialogOnLickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        getApp().logout();
                        openPage("login");
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_logout:
                // Same button layout as the remove-account dialog: left confirms logout and opens
                // login, right cancels.
                SimpleDialogManager.getInstance().showSimpleDialog(getContext(), "确认要退出登录?", "", "确认", "取消", true, new SimpleDialogManager.DialogOnLickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        getApp().logout();
                        openPage("login");
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Login success and logout both repaint through onRefresh for
     * the new state; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface eventInterface) {
        switch (eventInterface.type) {
            case EventInterface.USER_LOGIN_SUCCESS:
            case EventInterface.USER_LOG_OUT:
                onRefresh();
                break;
            case EventInterface.FONT_SIZE_CHANGE:
                finish();
                break;
        }
    }

    /**
     * setRefreshing(false) runs as soon as initData returns, and the request callbacks clear the
     * spinner again when they run.
     */
    @Override
    public void onRefresh() {
        initData();
        if (mSpvRefresh != null) {
            mSpvRefresh.setRefreshing(false);
        }
    }


    /**
     * Reloads on every resume, so the page picks up changes after returning from screens opened
     * here, such as login or renew.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
