/*
 * Shows a paged list of news-flash messages grouped under sticky date headers, with
 * pull-to-refresh, load-more, a toolbar date picker and an optional timed auto-refresh. The fields
 * pageIndex, selDate and noMore are shared state: the picker, onRefresh and onLoadMore set them,
 * and initData(boolean) reads them to build each request. initView must run its steps in order,
 * because the first load needs the adapter that initList creates. Each successful response either
 * replaces or extends the adapter data, places the banner, and then rebuilds the sticky header
 * decoration over the whole list.
 */
package com.torvivio.xlt.ui.main;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.base.BaseLazyFragment;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.model.result.BannerImg;
import com.torvivio.xlt.model.result.MessageDataModel;
import com.torvivio.xlt.prestener.MessageItemViewHolder;
import com.torvivio.xlt.prestener.MessageStickyHeaderAdapter;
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
import utils.StringUtils;
import utils.TimeUtils;

/**
 * 快讯
 */

public class MessageFragment extends BaseLazyFragment implements SpringView.OnFreshListener, RecyclerArrayAdapter.OnLoadMoreListener, CallPullRefresh {

    /**
     * Filled only when kuaixunIsTop is true; it is passed to InitUtils.bannerCommonInit together
     * with view_banner.
     */
    @BindView(R.id.stick_banner)
    Banner       stickBannerView;//顶部展示的广告栏
    @BindView(R.id.banners_view)
    View         view_banner;
    @BindView(R.id.rv_msg_list)
    EasyRecyclerView mMsgList;
    @BindView(R.id.rl_back_top)
    RelativeLayout   mRlBackTop;
    @BindView(R.id.tv_refresh_get_new)
    TextView         mTvRefreshGetNew;
    @BindView(R.id.sv_refresh)
    SpringView       sv_refresh; // 自定义刷新

    /**
     * Created in initList; its full data list also feeds the sticky header adapter after each
     * load.
     */
    private RecyclerArrayAdapter<MessageDataModel.Message> adapter; // 快讯列表适配器
    /**
     * Holds the current sticky header decoration so it can be removed before a new one is added;
     * without the removal, decorations would stack after every load.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * One-based. Refresh and the date picker reset it to 1, and onLoadMore increments it unless
     * noMore is set.
     */
    private int pageIndex = 1;       // 初始加载页码
    /**
     * Null or empty means the latest messages. Auto-refresh is skipped while it is set, and
     * showPicker parses it back with the pattern yyyy-MM-dd.
     */
    private String selDate;          // 查询的日期
    private boolean noMore = false;
    boolean tipShown = false;        // 是否已显示过"获取最新"提示

    /**
     * Static final fields are read once, when the class is initialized, so preference changes made
     * later do not reach them while the class stays loaded.
     */
    private final static boolean kuaixunIsTop = PrefUtils.getBoolean("kuaixun_is_top", false);
    /**
     * The preference is in seconds, so 30 gives 30000 ms; 0 turns auto-refresh off.
     */
    private final static int refreshIntervalMs = PrefUtils.getInt("refreshKuaiXun",0) * 1000;// 自动刷新最新报价的间隔时长

    /**
     * Bound to the looper of the thread that constructs the fragment, and refreshTask runs on that
     * looper.
     */
    private final Handler handler = new Handler();

    /**
     * 开始执行定时获取最新快讯消息
     */
    private void startAutoRefresh() {
        // With an interval of zero nothing is posted, so refreshTask never runs.
        if (refreshIntervalMs!=0){
            Logger.d("开始定时获取新新消息的定时器");
            handler.postDelayed(refreshTask,refreshIntervalMs);
        }else {
            Logger.d("服务端设置不自动定时刷新报价消息!");
        }
    }

    /**
     * Reposts itself at the end of every run, so the cycle repeats until onDestroy clears the
     * handler.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.d("执行自动刷新最新消息任务");
                // 自动刷新的条件是: 没有按日期查询,且处于第一页或列表已在最顶部
                boolean canScrollUp = false;// 是否可向上竖直滚动,如果不能向上滚动说明是在最顶部的快讯
                // After the views are unbound, canScrollUp stays false; callRefresh then does
                // nothing because mMsgList is null.
                if (mMsgList!=null){
                    canScrollUp = mMsgList.getRecyclerView().canScrollVertically(-1);
                }
                // For example, at pageIndex 3 with the list scrolled back to the top this
                // refreshes, while any selected date blocks it.
                if ((pageIndex == 1 || !canScrollUp) && StringUtils.isEmpty(selDate)){
                    Logger.d("自动刷新条件满足:pageIndex="+pageIndex+" && paramSelDate="+selDate+"满足,执行自动刷新操作");
                    callRefresh();
                }else {
                    Logger.d("自动刷新条件:pageIndex="+pageIndex+" && paramSelDate="+selDate+"不满足,忽略操作");
                }
                // The task is rescheduled even when the refresh was skipped, but an exception
                // thrown earlier jumps past this line and ends the cycle.
                handler.postDelayed(this, refreshIntervalMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void callRefresh() {
        // The list is scrolled to the top first, then the SpringView refresh is started; it
        // reports back to this fragment as its OnFreshListener.
        if (mMsgList != null) {
            // 切换到最上方
            mMsgList.getRecyclerView().scrollToPosition(0);
            // 获取最新数据
            sv_refresh.callFresh();
        }
    }

    @Override
    protected void initView() {
        // The picker and the list must be set up before initData, because the success handler uses
        // the adapter that initList creates.
        setContentView(R.layout.fragment_home_message);
        EventBus.getDefault().register(this);
        initTimePicker(); //初始化标题栏时间选中控件
        initList();
        // 初始化数据
        initData(true);
        startAutoRefresh();
    }

    /**
     * 右上角时间选择器,获取指定日期的消息列表
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Together with selectedDate, this limits the picker to dates from three years ago up to
        // the moment the picker was built.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3);//3年前
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Logger.i("选中日期: " + date);
                // Choosing a date resets paging and empties the list, so the page 1 results for
                // that date replace everything shown.
                selDate = TimeUtils.ymdSDF.format(date);
                pageIndex = 1;
                noMore = false;
                adapter.removeAll();
                initData(true);
            }
        })
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(getString(R.string.str_select_msg_by_date))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .build();

        View rightView = View.inflate(getContext(), R.layout.common_tab_item_kuaixun, null);

        // The lambda captures the Calendar created when this method ran, and showPicker falls back
        // to it when no date has been chosen.
        getToolbar().setCenterText(getString(R.string.title_hf_msg)).setRightView(rightView)
                .setCenterTextColor(Color.WHITE).setOnRightClickListener(v -> showPicker(pvTime,selectedDate,v));
    }

    /**
     * 显示日期选中器
     * @param pvTime 日期选中器
     * @param selectedDate 当前日期
     * @param v 点击的视图
     */
    private void showPicker(TimePickerView pvTime, Calendar selectedDate, View v) {
        // Reopens on the chosen date. Reassigning the parameter replaces only the local copy, not
        // the Calendar held by the lambda.
        if (selDate !=null){
            Date date = TimeUtils.stringToDate(selDate, "yyyy-MM-dd");
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
        }
        pvTime.setDate(selectedDate);
        pvTime.show();
    }


    /**
     * 初始化listView
     */
    private void initList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        mMsgList.setLayoutManager(layoutManager);
        adapter = new RecyclerArrayAdapter<MessageDataModel.Message>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageItemViewHolder(parent);
            }

        };

        mMsgList.setAdapter(adapter);
        // A header is created only if the SpringView has none yet.
        if (sv_refresh != null && sv_refresh.getHeader() == null){
            sv_refresh.setHeader(new DefaultHeader(getContext()));// 设置头部刷新样式
        }
        sv_refresh.setListener(this);

        // The empty view is shown when the adapter holds no items.
        View emptyView = View.inflate(activity, R.layout.comm_empty, null);
        TextView iv_message = emptyView.findViewById(R.id.iv_message);
        iv_message.setText("暂无快讯");
        mMsgList.setEmptyView(emptyView);

        // The "no more" footer keeps load-more active. Clicking it sets noMore, so later loads
        // repeat the current page instead of advancing, until a refresh or a chosen date.
        adapter.setNoMore(R.layout.item_no_more_view, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }
            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
                noMore = true;
            }
        });

        // The loading footer calls onLoadMore on this fragment.
        adapter.setMore(R.layout.item_more_view, this);

        mMsgList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            private void hideRefreshTip() {
                mTvRefreshGetNew.setAlpha(0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // The tip appears when the first visible adapter position is a nonzero multiple of
                // 20, such as 20 or 40, and only once per trip down the list. It hides 5000 ms
                // later.
                if (!tipShown && firstPosition != 0 && (firstPosition) % 20 == 0 && mTvRefreshGetNew.getAlpha() == 0) {
                    mTvRefreshGetNew.setAlpha(1);
                    tipShown = true;
                    mTvRefreshGetNew.postDelayed(() -> {
                        hideRefreshTip();
                    }, 5000);
                }

                boolean canScrollUp = recyclerView.canScrollVertically(-1);// 是否可向上竖直滚动
                mRlBackTop.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);

                // 在列表滚动到最上面的时候可以下拉刷新
                sv_refresh.setEnable(false);
                if (!canScrollUp) {
                    tipShown = false;
                    sv_refresh.setEnable(true);
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        System.out.println();
        // This is a one-shot flag: it is cleared after it triggers, so a later resume does not
        // refresh again.
        boolean refresh = PrefUtils.getBoolean("RESUME_REFRESH_MSG",false);
        if(refresh) {
            onRefresh();
            PrefUtils.putBoolean("RESUME_REFRESH_MSG",false);
        }
    }

    /**
     * Left empty; all loading goes through initData(boolean).
     */
    @Override
    public void initData() {
    }

    // 按页码和日期加载快讯列表
    public void initData(boolean isFirst) {
        // The page is captured when the request is made because pageIndex can change before the
        // response arrives, for example when a refresh resets it during a load-more.
        final int page = pageIndex; // the page that this request asks for
        ApiUtils.request(this, ApiServiceHelper.getInstance().getApiServer().messageList(pageIndex,selDate), isFirst,
                new ApiResponseBaseBeanSubscriber<MessageDataModel>() {

                    @Override
                    public void fail(String code, String msg, String innerMsg) {
                        // On failure the refresh and load-more animations are still finished, so
                        // the spinner does not hang.
                        showLoading(false);
                        showToast(msg);
                        sv_refresh.onFinishFreshAndLoad();
                    }

                    @Override
                    public void success(String code, MessageDataModel data) {
                        showLoading(false);
                        MessageDataModel.MessageData messageData = data.data;
                        // kuaixunIsTop decides whether the banner goes in the fixed top view or in
                        // a list header.
                        if (kuaixunIsTop) {
                            InitUtils.bannerCommonInit(view_banner, stickBannerView, messageData.imagesList);
                        } else {
                            addBannerHeader(messageData.imagesList);
                        }

                        for (MessageDataModel.Message message: messageData.newsList) {
                            // Newline characters in the title and the content are replaced with
                            // <br/> tags before the messages are stored.
                            message.title = message.title.replace("\n", "<br/>");
                            message.content = message.content.replace("\n", "<br/>");
                        }

                        // For page 1, a list that already has data is replaced. Otherwise the page
                        // is appended, a first load scrolls to the top, and an empty page stops
                        // load-more.
                        if (page == 1 && adapter.getNewInstanceAllData().size() != 0) {
                            adapter.clear();
                            adapter.addAll(messageData.newsList);
                        } else {
                            adapter.addAll(messageData.newsList);
                            if (page == 1) {
                                // 添加之后需要切换到包含有最新
                                mMsgList.getRecyclerView().smoothScrollToPosition(0);
                            }
                            if (CollUtil.isEmpty(messageData.newsList)) {
                                adapter.stopMore();
                            }
                        }

                        if (itemDecoration != null) {
                            mMsgList.removeItemDecoration(itemDecoration);
                        }

                        // 设置这条消息组
                        for (MessageDataModel.Message message : adapter.getNewInstanceAllData()) {
                            // Dashes are removed from up_date and the rest is parsed as an int, so
                            // messages with the same up_date share a groupPos. A non-numeric
                            // remainder throws NumberFormatException.
                            message.groupPos = Integer.parseInt(message.up_date.replace("-", ""));
                        }

                        // The decoration is rebuilt over the whole data list, so headers cover
                        // both old and newly added items.
                        itemDecoration = new StickyHeaderDecoration(new MessageStickyHeaderAdapter(activity, adapter.getNewInstanceAllData()));
                        mMsgList.addItemDecoration(itemDecoration);
                        sv_refresh.onFinishFreshAndLoad();
                    }

                });
    }


    /**
     * 动态给表头添加banner
     * @param banners 广告数据
     */
    private void addBannerHeader(List<BannerImg> banners) {
        // If the banner list is empty, the existing header is kept.
        if (CollUtil.isNotEmpty(banners)){
            // Old headers are removed first, so repeated loads do not stack banners.
            adapter.removeAllHeader();
            RecyclerArrayAdapter.ItemView headerView = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return View.inflate(parent.getContext(), R.layout.view_common_banner, null);
                }

                @Override
                public void onBindView(View headerView) {
                    InitUtils.bannerCommonInit(headerView, headerView.findViewById(R.id.stick_banner), banners);
                }
            };
            adapter.addHeader(headerView);
        }
    }

    @OnClick(R.id.rl_back_top)
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back_top) {
            mMsgList.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        // Ends the auto-refresh task that startAutoRefresh posted.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        // Logging in or out reloads the first page of the latest messages.
        if (event.type == EventInterface.USER_LOGIN_SUCCESS || event.type == EventInterface.USER_LOG_OUT) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        noMore = false;
        // A refresh also drops the date filter and returns to the latest messages.
        selDate = null;
        initData(false);
    }

    @Override
    public void onLoadMore() {
        // While noMore is set, the page number stays the same, so the same page is fetched again.
        if (!noMore) {
            ++pageIndex;
        }
        initData(false);
    }
}
