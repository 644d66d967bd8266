/*
 * Binds one banner image into a row of a recycler list and, on tap, opens the banner's link
 * through the hosting activity's in-app web page route. Banners with an empty url only display
 * their image.
 */
package com.torvivio.xlt.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;
import com.torvivio.xlt.model.result.BannerImg;

import imageload.ImageLoadHelper;

import utils.StringUtils;
import utils.WebViewUtils;

public class HomeBannerViewHolder extends BaseViewHolder<BannerImg> {


    @BindView(R.id.iv_banner)
    ImageView mIvBanner;


    public HomeBannerViewHolder(ViewGroup parent) {
        // Inflates item_home_banner into itemView. Binding must follow so that mIvBanner is set
        // before setData runs.
        super(parent, R.layout.item_home_banner);

        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(final BannerImg banner, int position) {
        ImageLoadHelper.getInstance().load(getContext(), mIvBanner, banner.images);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner without a url does not respond, as in InitUtils.
                if (StringUtils.isEmpty(banner.url)) return;

                // The cast assumes the row lives in a BaseActivity; any other context throws
                // ClassCastException here.
                BaseActivity baseActivity=(BaseActivity)getContext();
                // The banner url is encoded with WebViewUtils.enUrl so it can sit inside the h5
                // route's url parameter, with pull-to-refresh turned off.
                baseActivity.openPage("h5?url=" + WebViewUtils.enUrl(banner.url) + "&needDownPullRefresh=false");
            }
        });
    }

}
