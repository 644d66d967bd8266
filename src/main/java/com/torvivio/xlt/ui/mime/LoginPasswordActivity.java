/*
 * Signs a user in with a phone number and a texted code. Text watchers copy each field into the
 * mInput fields, and an 11-character phone number triggers a checkUser call whose result shows or
 * hides the name field. The countdown button asks the server to send a code, and the login button
 * checks the privacy box and the fields in turn before requestLogin posts them with the device id.
 * A successful login stores the user data and token and posts USER_LOGIN_SUCCESS on EventBus. This
 * activity listens on that bus from initView until onDestroy, so a matching login event also
 * closes it.
 */
package com.torvivio.xlt.ui.mime;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torvivio.xlt.R;
import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.model.result.LoginResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.KeyBoardUtils;
import utils.StringUtils;
import utils.UserInfoUtils;
import utils.WebViewUtils;

import widget.view.AutoLinkStyleTextView;
import widget.view.TimeButton;

@Router("login")
public class LoginPasswordActivity extends BaseActivity {

    /**
     * Filled in by LoginPasswordActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_smscode)
    EditText mEtSmsCode;
    @BindView(R.id.tv_countdown)
    TimeButton mTvCountDown;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.ll_privacy_all)
    LinearLayout ll_privacy_all;
    @BindView(R.id.cb_privacy)
    CheckBox cb_privacy;
    @BindView(R.id.ast_alert)
    AutoLinkStyleTextView ast_alert;

    /**
     * Latest text of each field, written only by the watchers in initListeners; each stays null
     * until its field is first edited.
     */
    public String mInputName;
    public String mInputPhone;
    public String mInputSmsCode;


    /**
     * Wires the three text watchers, the countdown colours and the agreement link callback; it
     * uses the bound views, so it must run once they are bound.
     */
    private void initListeners() {
        mEtName.addTextChangedListener(new SelfTextWatchAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInputName = s.toString();
            }
        });

        mEtPhone.addTextChangedListener(new SelfTextWatchAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInputPhone = s.toString();
                // Only a full 11-character number is checked: typing the 11th digit sends one
                // checkUser request, and deleting back to 10 hides the name field without any
                // request.
                if (mInputPhone.length() == 11) {
                    // Unknown users must also enter a name
                    ApiUtils.request(LoginPasswordActivity.this, apiService.checkUser(mInputPhone), false, false, new ApiResponseBaseBeanSubscriber<BaseBean>() {
                        @Override
                        public void fail(String code, String message, String nextUrl) {
                            // A failure answer shows the name field, and from then on onClick will
                            // refuse to log in without a name.
                            setNameVisibility(true);
                        }

                        @Override
                        public void success(String desc, BaseBean obj) {
                            setNameVisibility(false);
                        }
                    });
                } else {
                    setNameVisibility(false);
                }
            }
        });

        mEtSmsCode.addTextChangedListener(new SelfTextWatchAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInputSmsCode = s.toString();
                // At exactly four characters the code is taken as complete and the keyboard is
                // closed for all three fields; focus is kept on the code field either way.
                if (s.length() == 4) {
                    KeyBoardUtils.closeKeyboard(getApplicationContext(), mEtName);
                    KeyBoardUtils.closeKeyboard(getApplicationContext(), mEtPhone);
                    KeyBoardUtils.closeKeyboard(getApplicationContext(), mEtSmsCode);
                }
                mEtSmsCode.requestFocus();
            }
        });

        mTvCountDown.setTextAfterColor(Color.WHITE);
        mTvCountDown.setTextBeforeColor(Color.WHITE);


        ast_alert.setOnClickCallBack(type -> {
            openAgreementPage(type);
        });
    }

    /**
     * Opens the h5 route with the encoded protocol address as its url and
     * needDownPullRefresh=false; type 0 is the user protocol, 1 the privacy protocol, and any
     * other type does nothing.
     */
    private void openAgreementPage(int type) {
        switch (type) {
            case 0:
                openPage("h5?url=" + WebViewUtils.enUrl(getString(R.string.server_protocolUser_html)) + "&needDownPullRefresh=false");
                break;
            case 1:
                openPage("h5?url=" + WebViewUtils.enUrl(getString(R.string.server_privacyProtocol_html)) + "&needDownPullRefresh=false");
                break;
        }
    }
    /**
     * Empty TextWatcher, so the anonymous watchers above override only onTextChanged.
     */
    public class SelfTextWatchAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Sends the stored name, phone, code and the ANDROID_ID setting to login. mInputName is sent
     * even when the name field is hidden, holding whatever was last typed or null. A failure only
     * shows the server message; a success goes on to onLoginSuccess.
     */
    private void requestLogin() {

        String id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);

        ApiUtils.request(this, apiService.login(mInputName, mInputPhone, mInputSmsCode, id), true, false, new ApiResponseBaseBeanSubscriber<LoginResultModel>() {
            @Override
            public void fail(String code, String message, String nextUrl) {
                showToast(message);
            }

            @Override
            public void success(String desc, LoginResultModel obj) {
                onLoginSuccess(obj);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden field takes no layout space; onClick reads this
     * visibility to decide whether a name is required.
     */
    private void setNameVisibility(boolean nameVisibility) {
        mEtName.setVisibility(nameVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 抖动提醒
     */
    public static void shakeView(View view) {
        // Moves the view between 10 pixels left and 10 pixels right of its place; 3 repeats in
        // REVERSE mode give four 50 ms passes, about 200 ms in all.
        TranslateAnimation shake = new TranslateAnimation(-10f, 10f, 0, 0);
        shake.setDuration(50);//设置动画的单次执行时间
        //当TranslateAnimation.REVERSE 时表示 从终点反转到起始点，
        //           TranslateAnimation.RESTART 表示首尾相连
        shake.setRepeatCount(3);//动画执行完之后再执行的次数
        shake.setRepeatMode(Animation.REVERSE);//取值为Animation.REVERSE表示反转，Animation.RESTART表示重新开始
        view.startAnimation(shake);
    }

    /**
     * Saves the userinfo through the app and the token under the key newToken, then broadcasts
     * USER_LOGIN_SUCCESS before closing. This activity is still registered when the event is
     * posted, so its own onPageResult also receives it.
     */
    protected void onLoginSuccess(LoginResultModel loginData) {
        LoginResultModel.LoginResult result = loginData.data;
        getApp().saveUserData(result.userinfo);
        UserInfoUtils.putString("newToken",result.token);
        EventBus.getDefault().post(new EventInterface(EventInterface.USER_LOGIN_SUCCESS, null));
        finish();
    }


    /**
     * Closes the page after any of the three login events, whether posted here or elsewhere, after
     * passing getApp().getUserData(true) to handlePushAlia; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        switch (event.type) {
            case EventInterface.USER_LOGIN_SUCCESS:
            case EventInterface.NO_PASSWORD_LOGIN_SUCCESS:
            case EventInterface.WECHAT_LOGIN_BIND_PHONE_SUCCESS:
                getApp().handlePushAlia(getApp().getUserData(true));
                finish();
                break;
        }
    }

    /**
     * Registers on the bus before anything else, so a login finished on another screen can close
     * this page; onDestroy undoes the registration.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(self);
        setContentView(R.layout.activity_login_password);
        setFullScreen(true);
        setStatusDarkMode(false);
        initListeners();
    }

    /**
     * Shared handler for the three bound clicks. The order of the checks decides which message
     * appears first: with the box unchecked and every field empty, only the privacy row shakes.
     */
    @OnClick({R.id.btn_login, R.id.tv_countdown, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if(!cb_privacy.isChecked()){
                    shakeView(ll_privacy_all);
                    return;
                }
                // A name is demanded only while its field is shown, that is, after checkUser
                // failed for the current 11-character number.
                if (mEtName.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mInputName)) {
                    showToast("称呼不可为空");
                    return;
                }
                if (StringUtils.isEmpty(mInputPhone)) {
                    showToast("手机号码不可为空");
                    return;
                }
                if (StringUtils.isEmpty(mInputSmsCode)) {
                    showToast("短信验证码不可为空");
                    return;
                }
                KeyBoardUtils.closeKeyboard(this, mEtName);
                KeyBoardUtils.closeKeyboard(this, mEtPhone);
                KeyBoardUtils.closeKeyboard(this, mEtSmsCode);
                requestLogin();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_countdown:
                // Sending a code needs the privacy box and a non-empty phone, but not an
                // 11-character one or a name; the countdown starts only after the server accepts
                // the request.
                if(!cb_privacy.isChecked()){
                    shakeView(ll_privacy_all);
                    return;
                }
                if (StringUtils.isEmpty(mInputPhone)) {
                    showToast("手机号码不可为空");
                    return;
                }
                requestApi(apiService.sendSms(mInputPhone), new ApiResponseBaseBeanSubscriber<BaseBean>() {
                    @Override
                    public void fail(String code, String message, String nextUrl) {
                        showToast("发送异常,请稍后重试=>" + message);
                    }

                    @Override
                    public void success(String desc, BaseBean obj) {
                        showToast(desc);
                        mTvCountDown.startTime();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes back to the foreground, so the keyboard is closed for each
        // field on return.
        KeyBoardUtils.closeKeyboard(this, mEtName);
        KeyBoardUtils.closeKeyboard(this, mEtPhone);
        KeyBoardUtils.closeKeyboard(this, mEtSmsCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(self);
    }
}
