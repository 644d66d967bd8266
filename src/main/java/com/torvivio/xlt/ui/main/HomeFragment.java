/*
 * Shows the home list of quote messages with a banner, fetched page by page from the home endpoint
 * and optionally filtered to one chosen date. Pull-to-refresh, load-more, date picks, taps,
 * EventBus events and a resume flag all end in initData(boolean). That method reads the shared
 * fields pageIndex, noMore and selDate, then either replaces or appends to messageAdapter.
 * initView must run first: it binds the layout, builds the adapter the later steps use, loads page
 * one and starts two Handler loops. One loop polls for newer quotes, the other auto-refreshes
 * while the list is near the top; onDestroy unregisters from EventBus and removes both loops.
 */
package com.torvivio.xlt.ui.main;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.base.BaseLazyFragment;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.model.result.BannerImg;
import com.torvivio.xlt.model.result.HomeDataModel;
import com.torvivio.xlt.model.result.HomeDataModel.HomeData;
import com.torvivio.xlt.model.result.HomeDataModel.HomeMessage;
import com.torvivio.xlt.prestener.HomeMessageItemViewHolder;
import com.torvivio.xlt.prestener.HomeMessageStickyHeaderAdapter;
import com.torvivio.xlt.widget.Guider;
import com.torvivio.xlt.widget.InitUtils;
import com.youth.banner.Banner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.CollUtil;
import utils.PrefUtils;
import utils.SPUtils;
import utils.StringUtils;
import utils.TimeUtils;

public class HomeFragment extends BaseLazyFragment implements SpringView.OnFreshListener, RecyclerArrayAdapter.OnLoadMoreListener, CallPullRefresh {
    /**
     * These three statics are read once, when the class loads, so later preference changes take
     * effect only in a new process; the intervals are stored in seconds and turned into
     * milliseconds, e.g. refreshTips 30 gives 30000, and 0 disables that loop in startTimers.
     */
    private static boolean indexTop = PrefUtils.getBoolean("index_is_top", false);
    private static int tipsRefreshInterval = PrefUtils.getInt("refreshTips", 0) * 1000;
    private static int indexRefreshInterval = PrefUtils.getInt("refreshIndex", 0) * 1000;
    @BindView(R.id.iv_new_msg_close)
    ImageView iv_new_msg_close;
    @BindView(R.id.ll_new_msg)
    LinearLayout ll_new_msg_all;
    @BindView(R.id.ll_alert_login)
    LinearLayout mLlAlertLogin;
    /**
     * Created in initMessageList; null until then, which is why newMsgTask checks it.
     */
    private RecyclerArrayAdapter<HomeMessage> messageAdapter;
    @BindView(R.id.mMsgList)
    EasyRecyclerView mMsgList;
    @BindView(R.id.rl_back_top)
    RelativeLayout mRlBackTop;
    @BindView(R.id.tv_mRefreshGetNew)
    TextView mTvRefreshGetNew;
    private Guider guider;
    @BindView(R.id.stick_banner)
    Banner stickBannerView;
    @BindView(R.id.sv_refresh)
    SpringView sv_refresh;
    @BindView(R.id.tv_new_msg)
    TextView tv_new_msg;
    @BindView(R.id.view_banner)
    View view_banner;
    /**
     * Rebuilt on every successful load so the sticky headers match the full current data.
     */
    private RecyclerView.ItemDecoration stickyDecoration;
    /**
     * Null or empty means no date filter; when set it holds the picked day, which showTimePicker
     * parses back with the yyyy-MM-dd pattern.
     */
    private String selDate;
    /**
     * One-based page for the next request; onLoadMore advances it, fail rolls it back, and
     * refreshes and date picks reset it to 1.
     */
    private int pageIndex = 1;
    private boolean noMore = false;
    /**
     * Both timer tasks are posted on this one Handler, so a single removeCallbacksAndMessages call
     * stops them.
     */
    private final Handler handler = new Handler();
    /**
     * Polls for quotes newer than the item at index 0 and, on success, shows the server's message
     * in the tip bar; it skips the request when logged out or the list is empty but still reposts
     * itself.
     */
    Runnable newMsgTask = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.d("执行定时刷新消息任务");
                //用户登录后才执行,消息列表不为空
                if (getApp().userIsLogin() && messageAdapter != null && messageAdapter.getRealAllData().size() != 0) {
                    // The repost below runs right after the request is issued, not after its
                    // reply, so polls keep their spacing even when a reply is slow.
                    ApiUtils.request(HomeFragment.this, apiService.getNewsPrice(messageAdapter.getRealAllData().get(0).id), false, false, new ApiResponseBaseBeanSubscriber<BaseBean>() {
                        @Override
                        public void success(String code, BaseBean model) {
                            Logger.d("存在新的报价消息,展示提示信息");
                            tv_new_msg.setText(model.msg);
                            ll_new_msg_all.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void fail(String code, String msg, String exception) {

                        }
                    });
                }
                //下次任务继续执行
                handler.postDelayed(this, tipsRefreshInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Refreshes only while no date is picked and either only page 1 is loaded or the list is
     * scrolled to the top; e.g. pageIndex 3 at the top refreshes, pageIndex 3 scrolled down does
     * not, and any picked date blocks it.
     */
    Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.d("执行自动刷新最新消息任务");
                // canScrollVertically(-1) is true when the list is not at its top; a null list
                // counts as at the top.
                boolean isNotFirst = mMsgList != null && mMsgList.getRecyclerView().canScrollVertically(-1);
                if ((pageIndex == 1 || !isNotFirst) && StringUtils.isEmpty(selDate)) {
                    Logger.d("自动刷新条件满足:pageIndex=" + pageIndex + " && paramSelDate=" + selDate + "满足,执行自动刷新操作");
                    callRefresh();
                } else {
                    Logger.d("自动刷新条件:pageIndex=" + pageIndex + " && paramSelDate=" + selDate + "不满足,忽略操作");
                }
                //下次任务继续执行
                handler.postDelayed(this, indexRefreshInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set while the scroll tip is shown so it appears at most once until the list returns to the
     * top.
     */
    boolean hintShowing = false;

    /**
     * The poll starts after 1000 ms, but the auto-refresh waits one full interval because initView
     * has just loaded page 1.
     */
    private void startTimers() {
        if (tipsRefreshInterval != 0) {
            Logger.d("开始定时获取新新消息的定时器");
            handler.postDelayed(newMsgTask, 1000);
        } else {
            Logger.d("服务端设置不自动获取最新的消息!");
        }

        if (indexRefreshInterval != 0) {
            Logger.d("开始定时获取新新消息的定时器");
            handler.postDelayed(autoRefreshTask, indexRefreshInterval);
        } else {
            Logger.d("服务端设置不自动定时刷新报价消息!");
        }
    }

    /**
     * Builds the adapter, its error, no-more and load-more footers, the empty view and a scroll
     * listener that drives the back-to-top button, the refresh tip and whether pull-to-refresh is
     * allowed.
     */
    private void initMessageList() {
        float fontScale = (float) SPUtils.get(getContext(), "字体大小调整", 0.0F);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mMsgList.setLayoutManager(layoutManager);
        messageAdapter = new RecyclerArrayAdapter<HomeMessage>(activity) {
            @Override
            public HomeMessageItemViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new HomeMessageItemViewHolder(viewGroup);
            }
        };
        // fail calls pauseMore, which shows this error row; both callbacks resume load-more so the
        // next load-more can ask again for the page that failed.
        messageAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                messageAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                messageAdapter.resumeMore();
            }
        });
        mMsgList.setAdapter(messageAdapter);
        // Installs a default spring header only when the layout did not already supply one.
        if (sv_refresh != null) {
            if (sv_refresh.getHeader() == null) {
                sv_refresh.setHeader(new DefaultHeader(getContext()));
            }
        }
        sv_refresh.setListener(this);
        View emptyView = View.inflate(activity, R.layout.default_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText("暂无报价");
        mMsgList.setEmptyView(emptyView);
        messageAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {

            @Override
            public void onNoMoreShow() {
                messageAdapter.resumeMore();
            }

            // After this click, onLoadMore stops advancing pageIndex until a refresh or a chosen date.
            @Override
            public void onNoMoreClick() {
                messageAdapter.resumeMore();
                noMore = true;
            }
        });
        // Load-more is routed to this fragment's onLoadMore.
        messageAdapter.setMore(R.layout.view_more, this);
        mMsgList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tip shows when the first visible position is a nonzero multiple of 20, e.g.
                // 20 or 40, and only if it is hidden (alpha 0) and not already showing; it fades
                // back out after 5000 ms.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (!hintShowing && firstVisibleItemPosition != 0 && (firstVisibleItemPosition % 20) == 0 && mTvRefreshGetNew.getAlpha() == 0) {
                    mTvRefreshGetNew.setAlpha(1.0f);
                    hintShowing = true;
                    mTvRefreshGetNew.postDelayed(()->hideRefreshTip(), 5000);
                }

                // Pull-to-refresh is enabled only while the list is at its top, so a downward drag
                // elsewhere scrolls the list instead; reaching the top also re-arms the tip.
                boolean canScroll = recyclerView.canScrollVertically(-1);
                mRlBackTop.setVisibility(canScroll ? View.VISIBLE : View.GONE);
                sv_refresh.setEnable(false);
                if (!canScroll) {
                    hintShowing = false;
                    sv_refresh.setEnable(true);
                }
            }

            private void hideRefreshTip() {
                mTvRefreshGetNew.setAlpha(0f);
            }
        });

    }

    /**
     * Builds a year-month-day picker limited to the last three years up to now; a pick resets
     * paging and noMore, stores the date, empties the list and reloads page 1 for that day with
     * the loading dialog.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3);

        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Logger.i("选中日期: " + date);
                pageIndex = 1;
                noMore = false;
                selDate = TimeUtils.ymdSDF.format(date);
                // Emptying first makes page 1 land in an empty adapter, so initData takes its
                // append branch and scrolls to the top.
                messageAdapter.removeAll();
                initData(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(getString(R.string.select_date))
                .setOutSideCancelable(true)
                .setRangDate(startDate, selectedDate)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        View rightView = View.inflate(getContext(), R.layout.item_toolbar_right_img_time, null);
        // selectedDate is fixed when this runs and is only the fallback preselection when no date
        // has been picked.
        getToolbar().setCenterImg(R.drawable.draw_tv_zhk).setRightView(rightView).setOnRightClickListener(v -> showTimePicker(pvTime, selectedDate, v));
    }

    /**
     * Preselects the picked date if there is one, else the Calendar passed in; reassigning the
     * parameter changes only this call.
     */
    private void showTimePicker(TimePickerView pvTime, Calendar selectedDate, View v) {
        if (selDate != null) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(TimeUtils.stringToDate(selDate, "yyyy-MM-dd"));
        }
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    /**
     * Replaces any existing header with a single banner header; a null or empty list leaves the
     * current header untouched.
     */
    private void addBannerHeader(List<BannerImg> imagesList) {
        if (CollUtil.isNotEmpty(imagesList)) {
            messageAdapter.removeAllHeader();
            messageAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return View.inflate(parent.getContext(), R.layout.item_banner, null);
                }

                @Override
                public void onBindView(View headerView) {
                    Banner banner = headerView.findViewById(R.id.stick_banner);
                    InitUtils.bannerCommonInit(headerView, banner, imagesList);
                }
            });
        }
    }

    /**
     * Jumps to the top before starting the spring header's refresh; does nothing once the views
     * are unbound and mMsgList is null.
     */
    @Override
    public void callRefresh() {
        if (null != mMsgList) {
            mMsgList.getRecyclerView().scrollToPosition(0);
            sv_refresh.callFresh();
        }
    }

    /**
     * Order matters: the layout must be bound before the list is built, the adapter must exist
     * before initData, and the timers start last.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_home);
        initTimePicker();
        initMessageList();
        initData(true);
        startTimers();
    }

    /**
     * Left empty; loading is done by the initData(boolean) overload.
     */
    @Override
    public void initData() {

    }

    /**
     * Shows the login prompt when logged out, requests page pageIndex for selDate and, on success,
     * merges the page into the list and rebuilds its sticky headers.
     */
    public void initData(final boolean isShowDialog) {
        mLlAlertLogin.setVisibility(getApp().userIsLogin() ? View.GONE : View.VISIBLE);
        // Captured because onLoadMore can change pageIndex before this reply arrives.
        final int page = pageIndex; // the page that this request asks for
        ApiUtils.request(this, ApiServiceHelper.getInstance().getApiServer().home(pageIndex, selDate), isShowDialog, new ApiResponseBaseBeanSubscriber<HomeDataModel>() {
            @Override
            public void success(String code, HomeDataModel model) {
                HomeData data = model.data;
                // indexTop picks where the banner goes: as a scrolling list header, or in the
                // fixed banner view above the list.
                if (!indexTop) {
                    addBannerHeader(data.imagesList);
                } else {
                    //展示滚动banner
                    InitUtils.bannerCommonInit(view_banner, stickBannerView, data.imagesList);
                }

                List<HomeMessage> msgList = data.list;
                // Turns newlines into br tags in each title and content; a null title or content
                // would throw here.
                for (HomeMessage item : msgList) {
                    item.title = item.title.replace("\n", "<br/>");
                    item.content = item.content.replace("\n", "<br/>");
                }
                // Page 1 over existing data replaces it; any other case appends, scrolls to the
                // top if it was page 1 into an empty list, and stops load-more when the page came
                // back empty, e.g. page 3 returning no items.
                if (page == 1 && (messageAdapter.getNewInstanceAllData().size() != 0)) {
                    messageAdapter.clear();
                    messageAdapter.addAll(msgList);
                } else {
                    messageAdapter.addAll(msgList);
                    if (page == 1) {
                        mMsgList.getRecyclerView().smoothScrollToPosition(0);
                    }
                    if (CollUtil.isEmpty(msgList)) {
                        messageAdapter.stopMore();
                    }
                }
                if (stickyDecoration != null) {
                    mMsgList.removeItemDecoration(stickyDecoration);
                }
                // groupPos is up_date with its dashes removed, parsed as an int, so items with
                // equal up_date get equal groupPos; any other non-digit character throws
                // NumberFormatException.
                for (HomeMessage item : messageAdapter.getNewInstanceAllData()) {
                    item.groupPos = Integer.parseInt(item.up_date.replace("-", ""));
                }
                stickyDecoration = new StickyHeaderDecoration(new HomeMessageStickyHeaderAdapter(activity, messageAdapter.getNewInstanceAllData()));
                mMsgList.addItemDecoration(stickyDecoration);
                // The guide overlay is created and injected only after the first successful load.
                if (guider == null) {
                    guider = new Guider(getActivity()).addGuideViewResMulti(R.layout.guide_index);
                    guider.inject();
                }
                showLoading(false);
                sv_refresh.onFinishFreshAndLoad();
            }

            // The loading indicator and spring header are closed on failure as well as on success.
            @Override
            public void fail(String code, String msg, String exception) {
                showLoading(false);
                showToast(msg);
                // The error row asks for the failed page again.
                if (page > 1 && !noMore) {
                    pageIndex = page - 1;
                }
                messageAdapter.pauseMore();
                sv_refresh.onFinishFreshAndLoad();
            }
        });
    }


    /**
     * Tapping the new-quote bar hides it and refreshes, while its close icon only hides it.
     */
    @OnClick({R.id.rl_back_top, R.id.ll_alert_login, R.id.iv_new_msg_close, R.id.ll_new_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alert_login:
                openPage("login");
                break;
            case R.id.iv_new_msg_close:
                ll_new_msg_all.setVisibility(View.GONE);
                break;
            case R.id.rl_back_top:
                mMsgList.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.ll_new_msg:
                ll_new_msg_all.setVisibility(View.GONE);
                this.callRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the polling and auto-refresh tasks that startTimers posted.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * With noMore set the same page is requested again instead of the next one, e.g. pageIndex 4
     * stays 4.
     */
    @Override
    public void onLoadMore() {
        if (!noMore) {
            pageIndex += 1;
        }
        initData(false);
    }

    /**
     * Login and message-service changes reload from page 1; logout also opens the main page at the
     * home tab first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface eventInterface) {
        switch (eventInterface.type) {
            case EventInterface.USER_LOGIN_SUCCESS:
            case EventInterface.MSG_SRV_CHANGE:
                onRefresh();
                break;
            case EventInterface.USER_LOG_OUT:
                openPage("main/" + R.id.nav_home);
                onRefresh();
                break;
        }
    }

    /**
     * Clears the date filter and paging, then reloads page 1 without the loading dialog; existing
     * rows are replaced once the reply arrives.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        noMore = false;
        selDate = null;
        initData(false);
    }

    /**
     * RESUME_REFRESH_HOME is a one-shot flag: it triggers one refresh and is reset so later
     * resumes skip it.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println();
        if (PrefUtils.getBoolean("RESUME_REFRESH_HOME", false)) {
            onRefresh();
            PrefUtils.putBoolean("RESUME_REFRESH_HOME", false);
        }
    }
}
