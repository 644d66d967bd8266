/*
 * Shows a launch screen that first gates startup on a stored privacy-consent flag, then runs
 * third-party setup, fetches splash images from the API and forwards to MainActivity. initView
 * shows the consent dialog when the flag is unset; agreeing stores the flag and calls
 * initAfterPrivacy, which reports consent to MobSDK, starts JPush, configures the banner and
 * requests the splash data. Every route to MainActivity goes through scheduleJump, which posts
 * jumpTask on the shared handler after a delay: on request failure, on an empty image list, on
 * reaching the last banner page, or on the skip button. onDestroy removes any pending jump.
 */
package com.torvivio.xlt.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.result.SplashModel;
import com.torvivio.xlt.ui.main.MainActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import imageload.ImageLoadHelper;

import utils.CollUtil;
import utils.PrefUtils;
import utils.UIUtils;
import utils.WebViewUtils;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * Milliseconds before the automatic jump; 5000 until a successful response with refreshTime
     * overrides it with welcome_page_jump seconds times 1000, e.g. 3 gives 3000.
     */
    int jumpDelay = 5000;

    /**
     * Created while the activity is constructed on the main thread, so posted jumps run on the UI
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Set only when the response contains images; the banner listeners read its list size to
     * detect the last page.
     */
    private SplashModel splashModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setFullScreen(true);
        //加载布局
        setContentView(R.layout.activity_splash);
        setStatusDarkMode(false);
        // Either shows the consent dialog or, when consent was stored on an earlier launch, starts
        // initialisation directly.
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // The flag defaults to false, so a fresh install shows the dialog; onAgreeClick sets it
        // true.
        boolean agree = PrefUtils.getBoolean("agree_privacy", false);
        if (!agree) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // The dialog is not cancelable, so back presses and outside touches cannot close it
            // and only the two buttons dismiss it.
            alertDialog.show();
            alertDialog.setCancelable(false);
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.dialog_ys);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.AlertFade);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Assigning flags replaces the existing window flags with just the dim flag, which
                // dimAmount 0.5 uses for a half-dark backdrop.
                lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.5f;
                window.setAttributes(lp);
                TextView tv_content = window.findViewById(R.id.tv_content);
                TextView tv_disagree = window.findViewById(R.id.tv_disagree);
                TextView tv_agree = window.findViewById(R.id.tv_agree);
                tv_disagree.setOnClickListener(v -> onDisagreeClick(alertDialog, v));
                tv_agree.setOnClickListener(v -> onAgreeClick(alertDialog, v));
                String text_content = "感谢您使用" + UIUtils.getString(R.string.app_name) + "!我们非常重视您的个人信息和隐私保护。\n" +
                        "为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                        "1.我们 对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; \n" +
                        "2. 约定我们的限制责任、免责条款; \n" +
                        "3.其它以颜色或加粗进行标识的重要条款。\n" +
                        "您点击\"同意并继续\"的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续\"，开始使用我们的产品和服务!";
                // Plain text goes in first and is replaced below by the styled copy.
                tv_content.setText(text_content);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text_content);

                // The first 《 opens the privacy policy title; 6 characters span 《隐私政策》 from
                // bracket to bracket.
                int pos_FirstInfo_01 = text_content.indexOf("《");
                int pos_FirstInfo_02 = pos_FirstInfo_01 + 6;
                ClickableSpan clickableSpan_Info = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The policy URL goes through WebViewUtils.enUrl before being embedded as
                        // the url parameter of an h5 route with pull-to-refresh off.
                        String url = "h5?url=" + WebViewUtils.enUrl(getString(R.string.url_privacy_policy)) + "&needDownPullRefresh=false";
                        openPage(url);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in red without underline, overriding the default link
                        // styling applied by super.
                        ds.setColor(getApp().getResources().getColor(R.color.red_color));
                        ds.setUnderlineText(false);
                    }
                };
                builder.setSpan(clickableSpan_Info, pos_FirstInfo_01, pos_FirstInfo_02, 0);

                // lastIndexOf finds the second 《, the user agreement title, which is also 6
                // characters long.
                int pos_SecondInfo_01 = text_content.lastIndexOf("《");
                int pos_SecondInfo_02 = pos_SecondInfo_01 + 6;
                ClickableSpan clickableSpan_Trusted = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        String url = "h5?url=" + WebViewUtils.enUrl(getString(R.string.url_user_agreement)) + "&needDownPullRefresh=false";
                        openPage(url);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getApp().getResources().getColor(R.color.red_color));
                        ds.setUnderlineText(false);
                    }
                };

                builder.setSpan(clickableSpan_Trusted, pos_SecondInfo_01, pos_SecondInfo_02, 0);

                // The phrase appears twice in the notice, so indexOf and lastIndexOf pick the two
                // occurrences; each is 5 characters, hence the +5 end offsets.
                int pos_agree_01 = text_content.indexOf("同意并继续");
                int pos_agree_02 = text_content.lastIndexOf("同意并继续");
                ForegroundColorSpan colorSpan_agree_01 = new ForegroundColorSpan(getApp().getResources().getColor(R.color.red_color));
                ForegroundColorSpan colorSpan_agree_02 = new ForegroundColorSpan(getApp().getResources().getColor(R.color.red_color));

                builder.setSpan(colorSpan_agree_01, pos_agree_01, pos_agree_01 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorSpan_agree_02, pos_agree_02, pos_agree_02 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the ClickableSpans would not respond to taps.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                tv_content.setText(builder, TextView.BufferType.SPANNABLE);
            }
        } else {
            // Consent already stored: skip the dialog and initialise immediately.
            initAfterPrivacy();// 初始化处理
        }
    }

    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner items are the SplashItem objects passed to setImages, so path is cast
                // back to read its img.
                ImageLoadHelper.getInstance().load(context, imageView, ((SplashModel.SplashItem) path).img);
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Auto play is off, so the user swipes through pages and the jump is scheduled once the
        // last page shows.
        banner.isAutoPlay(false);
        banner.setDelayTime(jumpDelay);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Tapping the last page restarts the countdown, e.g. with 3 images position 2
                // schedules the jump.
                if (position == splashModel.data.size() - 1) {
                    scheduleJump(jumpDelay);
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last page starts the countdown; swiping back to an earlier page
                // does not cancel a jump already posted.
                if (position == splashModel.data.size() - 1) {
                    scheduleJump(jumpDelay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void loadSplash() {
        requestApi(apiService.splash(), new ApiResponseBaseBeanSubscriber<SplashModel>() {

            @Override
            public void fail(String code, String msg, String responseBody) {
                Logger.e("获取启动广告图失败");
                // A failed request still leads to MainActivity after the current jumpDelay, the
                // 5000 default here.
                scheduleJump(jumpDelay);
            }

            @Override
            public void success(String code, SplashModel data) {
                // When refreshTime is absent the default delay stays and the stored refresh
                // settings keep their previous values.
                if (data.refreshTime != null) {
                    jumpDelay = data.refreshTime.welcome_page_jump * 1000;
                    PrefUtils.putInt("refreshIndex", data.refreshTime.index);
                    PrefUtils.putInt("refreshKuaiXun", data.refreshTime.kuaixun);
                    PrefUtils.putInt("refreshTips", data.refreshTime.tips);
                    PrefUtils.putBoolean("index_is_top", data.refreshTime.index_is_top);
                    PrefUtils.putBoolean("kuaixun_is_top", data.refreshTime.kuaixun_is_top);
                }
                Logger.d("splashModel:" + data);
                // With images, the banner takes over and the jump waits for the last page or skip;
                // without, the jump is scheduled at once.
                if (CollUtil.isNotEmpty(data.data)) {
                    splashModel = data;
                    banner.setImages(data.data);
                    banner.start();
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    Logger.d("no splash ad jump it!");
                    scheduleJump(jumpDelay);
                }
            }
        });
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    // 不同意按钮点击
    private void onDisagreeClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Declining closes the splash screen without storing the flag, so the dialog reappears on
        // the next launch.
        finish();// 结束app
    }

    // 同意按钮点击
    private void onAgreeClick(AlertDialog dialog, View view) {
        // The flag is stored before initialisation so later launches skip the dialog.
        PrefUtils.putBoolean("agree_privacy", true);
        dialog.dismiss();// 关闭弹窗
        initAfterPrivacy();// 初始化处理
    }

    // 跳转到主页面
    private void navigateToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Fade animations replace the default transition; finish removes the splash from the back
        // stack so back does not return here.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    // 在同意隐私协议后初始化
    private void initAfterPrivacy() {
        // Reports the granted consent to MobSDK; the outcome is only logged and does not block the
        // steps below.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // 隐私协议授权结果提交成功
                Logger.d("隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                // 隐私协议授权结果提交失败
                Logger.d("隐私协议授权结果提交：失败");
            }
        });
        initJPush();// 极光推送初始化
        // initBanner must precede loadSplash so the loader and listeners are in place before
        // images arrive and start is called.
        initBanner();
        loadSplash();
    }

    private void scheduleJump(long delay) {
        // A jump that is already pending is replaced, so MainActivity opens once.
        handler.removeCallbacks(jumpTask);
        handler.postDelayed(jumpTask, delay);
    }

    /**
     * One shared Runnable, so removeCallbacks in scheduleJump and onDestroy can cancel it by
     * identity.
     */
    Runnable jumpTask = () -> navigateToMain();

    @Override
    public boolean isSlideBackEnable() {
        // Swipe-back from BaseActivity is turned off for this screen.
        return false;
    }

    @OnClick(R.id.tv_skip)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // Skip still routes through scheduleJump, replacing any longer pending jump with a
                // 100 ms one.
                scheduleJump(100);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != banner) {
            banner.releaseBanner();
        }
        if (null != handler) {
            // Removing the pending jump stops navigateToMain from running after the activity is
            // destroyed.
            handler.removeCallbacks(jumpTask);
            jumpTask = null;
            handler = null;
        }
    }
}
