/*
 * Configures a third-party Banner view for a list of BannerImg items and routes taps on a slide to
 * an in-app web page. bannerCommonInit hides the banner and its container when the list is empty,
 * stops any previous cycle, sets the loader, images, timing and click handler, and calls start
 * last; onBannerClick opens the tapped item's url through the host BaseActivity.
 */
package com.torvivio.xlt.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.result.BannerImg;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import imageload.ImageLoadHelper;

import java.util.List;

import utils.CollUtil;
import utils.StringUtils;
import utils.WebViewUtils;

public class InitUtils {
    /**
     * Only logs when the item has no url, and does nothing when the view's context is not a
     * BaseActivity; the url is passed through WebViewUtils.enUrl before it is appended as the url
     * query value.
     */
    private static void onBannerClick(List<BannerImg> mList, View v, int position) {
        if (!StringUtils.isEmpty(mList.get(position).url)) {
            if (v.getContext() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) (v.getContext());
                activity.openPage("h5?url=" + WebViewUtils.enUrl(mList.get(position).url)
                        + "&needDownPullRefresh=false");
            }
        } else Logger.d("轮播图不存在连接,不进行响应处理!");
    }

    /**
     * 轮播图通用初始化
     */
    public static void bannerCommonInit(View bannerRela, Banner banner, List<BannerImg> mList) {
        if (bannerRela != null) {
            // The container visibility is set even when banner is null, since this runs before the
            // null check.
            bannerRela.setVisibility(CollUtil.isEmpty(mList) ? View.GONE : View.VISIBLE);
        }
        if (banner == null) {
            Logger.w("轮播图View为空不做处理");
            return;
        }
        banner.setVisibility(!CollUtil.isEmpty(mList) ? View.VISIBLE : View.GONE);
        banner.releaseBanner();//取消循环
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path handed to the loader is a BannerImg from mList, so it is cast and its
                // images field is loaded.
                ImageLoadHelper.getInstance().load(context, imageView, ((BannerImg) path).images);
            }
        });
        //设置图片集合
        banner.setImages(mList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(position -> onBannerClick(mList, banner, position));
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
