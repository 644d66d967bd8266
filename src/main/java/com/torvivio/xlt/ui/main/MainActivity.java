/*
 * Hosts the app's three bottom tabs, home, message and mime, each a radio button tied to a
 * fragment shown in one container. Checking a button, a routed intent carrying topage, and the
 * password-changed event all reach onCheckedChanged. That method maps the button id to an index
 * and calls showFragment. Tapping the tab already shown asks its fragment to refresh. At startup
 * the activity also asks for permissions, checks for updates once they are granted, and reopens a
 * pushed web page saved in user storage.
 */
package com.torvivio.xlt.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.widget.UpdateManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.CollUtil;
import utils.FragmentSwitchUtils;
import utils.UserInfoUtils;
import utils.WebViewUtils;

@Router(value = {"main/:topage"})
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_message)
    RadioButton mRbMessage;
    @BindView(R.id.rb_mime)
    RadioButton mRbMime;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    // The tab constants are the buttons' own view ids, so the switch in onCheckedChanged and a
    // numeric topage extra both use them.
    public static final int MAIN_HOME = R.id.rb_home;
    public static final int MAIN_MESSAGE = R.id.rb_message;
    public static final int MAIN_MIME = R.id.rb_mime;
    //底部导航按钮
    private List<Fragment> fragments;
    // Index of the fragment last passed to showFragment; 0, 1 and 2 follow the order built in
    // initFragments.
    private int currentIndex = 0;

    private FragmentManager fragmentManager;
    // Id of the tab last handled; a repeat of the same id returns early in onCheckedChanged.
    private int checkedId;
    int selectedIndex = 0;

    public RadioGroup getRgGroup() {
        return mRgGroup;
    }

    // Tab button tapped last, compared by identity in the click listener to spot a repeated tap.
    private View lastClickedView = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册eventBus
        EventBus.getDefault().register(self);
        setContentView(R.layout.activity_main);
        setFullScreen(true);
        setStatusDarkMode(false);
        // The listener is set before mRbHome.setChecked below, so that first check reaches
        // onCheckedChanged and shows the home fragment.
        mRgGroup.setOnCheckedChangeListener(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already shown asks its fragment to refresh. Home is shown
                // first, so lastClickedView starts at its button.
                if (lastClickedView == null || v == lastClickedView) {//捕获重复点击事件
                    Logger.d("界面重复点击,进行刷新处理");
                    Object tag = v.getTag();
                    // Each button's tag holds its fragment, set in initFragments; only fragments
                    // that implement CallPullRefresh are refreshed.
                    if (tag instanceof CallPullRefresh) {
                        ((CallPullRefresh) tag).callRefresh();
                    }
                }
                lastClickedView = v;
            }
        };
        mRbHome.setOnClickListener(listener);
        mRbMessage.setOnClickListener(listener);
        mRbMime.setOnClickListener(listener);
        // Fragments must exist before the first setChecked, because onCheckedChanged passes the
        // list on to showFragment.
        initFragments();
        mRbHome.setChecked(true);
        lastClickedView = mRbHome;
        requestStoragePermissions();
        registerPushAlias();
        restorePushUrl();
    }

    private void requestStoragePermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
      // RxPermissions emits one Boolean, true only when every listed permission is granted, and
      // hands it to onPermissionResult.
      rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE)
            .subscribe(this::onPermissionResult);
    }
    //防止程序不小心退出
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        //双击back退出应用
        exitOnDoubleBack();
    }

    private void exitOnDoubleBack() {
        // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the toast and
        // stores 10000; a press at 11500 gives 1500, so the app finishes, while one at 12500 gives
        // 2500 and only shows the toast again. The stored time starts at 0, so the first press
        // always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(MainActivity.this, R.string.double_click_back, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking a button inside this method calls it again through the group listener; this
        // guard makes that second call return without switching twice.
        if (this.checkedId != -1 && this.checkedId == checkedId) {
             Logger.d("界面状态不做更改:" + checkedId);
            return;
        }
        this.checkedId = checkedId;
        //切换
        Logger.d("界面状态更改了:" + checkedId);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // An id outside the three tabs leaves selectedIndex at its last value, so the same tab is
        // shown again. For example, MAIN_MESSAGE sets 1, shows fragment 1 and checks child 1 of
        // the group.
        switch (checkedId) {
            case MAIN_HOME:
                selectedIndex = 0;
                break;
            case MAIN_MESSAGE:
                selectedIndex = 1;
                break;
            case MAIN_MIME:
                selectedIndex = 2;
                break;
        }
        // Checking child selectedIndex assumes the group's first three children are the home,
        // message and mime buttons in that order. It keeps the buttons in step when this method is
        // called directly, as from onNewIntent with a null group.
        showFragment(selectedIndex);
        ((RadioButton) mRgGroup.getChildAt(selectedIndex)).setChecked(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; the stored push URL is cleared so a later
        // launch does not reopen it.
        EventBus.getDefault().unregister(self);
        UserInfoUtils.putString(UserInfoUtils.PUSH_URL, "");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void checkAppUpdate() {
        new UpdateManager(self).checkUpdate(false);
    }


    @Override
    protected void onNewIntent(Intent intent) {//重新启动界面,用来控制界面的跳转
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // topage is the parameter named in the @Router pattern on this class.
            String topage = intent.getExtras().getString("topage");
            Logger.d("跳转到首页的界面:" + topage);
            if (!TextUtils.isEmpty(topage)) {
                // topage must be a numeric view id such as MAIN_HOME. Non-numeric text is
                // logged and keeps the shown tab.
                try {
                    onCheckedChanged(null, Integer.parseInt(topage));
                } catch (NumberFormatException e) {
                    Logger.d("跳转的界面无效:" + topage);
                }
            }
        }
        // Runs on every new intent as well as at startup, so a stored push URL opens whenever this
        // activity is brought back.
        restorePushUrl();
    }


    private void registerPushAlias() {
        getApp().handlePushAlia(getApp().getUserData(true));
    }

    private void initFragments() {
        // Builds the list only when CollUtil reports it empty, so a repeat call keeps the existing
        // fragments. Each button is tagged with the fragment just added, in the order that matches
        // indexes 0, 1 and 2.
        if (CollUtil.isEmpty(fragments)) {
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            mRbHome.setTag(fragments.get(fragments.size() - 1));
            fragments.add(new MessageFragment());
            mRbMessage.setTag(fragments.get(fragments.size() - 1));
            fragments.add(new MimeFragment());
            mRbMime.setTag(fragments.get(fragments.size() - 1));
        }
    }

    private void onPermissionResult(Boolean permission) throws Exception {
        // The update check runs only after all permissions are granted; otherwise a toast warns
        // that some features may fail.
        if (!permission) {
            showToast("必要权限没有完全获取,部分功能可能出现异常!");
        } else {
            Logger.d("权限检查正常~");
            checkAppUpdate();
        }
    }

    // Delivered on the main thread, since both cases touch views or open a page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        switch (event.type) {
            case EventInterface.MODIFY_USER_PWD_SUCCESS://跳转到首页的界面
                ((RadioButton) mRgGroup.getChildAt(mRgGroup.indexOfChild(mRbHome))).setChecked(true);
                break;
            case EventInterface.USER_LOG_OUT:
                openPage("login");
                break;
        }
    }

    private void restorePushUrl() {
        String pushBack = UserInfoUtils.getString(UserInfoUtils.PUSH_URL, "");
        // The stored URL opens once: it is encoded into the url parameter of the h5 page, then
        // cleared so the next call finds it empty.
        if (!TextUtils.isEmpty(pushBack)) {
            Logger.d("恢复推送界面:" + pushBack);
            String encodeUrl = WebViewUtils.enUrl(pushBack);
            openPage("h5?url=" + encodeUrl + "&needDownPullRefresh=true");
            UserInfoUtils.putString(UserInfoUtils.PUSH_URL, "");
        }
    }

    private void showFragment(int currentIndex) {
        // Records the index, then FragmentSwitchUtils displays that fragment of the list in
        // fl_container.
        this.currentIndex = currentIndex;
        FragmentSwitchUtils.setDisplayCurrentFragment(fragmentManager, fragments, R.id.fl_container, currentIndex);
    }

}
