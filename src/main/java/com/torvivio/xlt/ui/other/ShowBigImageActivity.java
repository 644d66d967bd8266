/*
 * Full-screen gallery that pages through image URLs passed in the launching intent, with one
 * PictureFragment per page. initView reads the URL list and the start index from the extras before
 * initViewPager builds the adapter, so the list has to be set first. The adapter and the page
 * counter both read the list through getImages. A page change rewrites the one-based counter. A
 * tap on a photo, passed on by PictureFragment, hides the tapped view and leaves the activity the
 * same way the back key does.
 */
package com.torvivio.xlt.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvivio.xlt.R;
import com.torvivio.xlt.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import widget.view.HackyViewPager;

public class ShowBigImageActivity extends BaseActivity {

    /**
     * Intent extra keys: IMAGES carries an ArrayList of URL strings and IMAGE_POSITION the
     * zero-based page to open first, which is 0 when the extra is absent.
     */
    public static final String IMAGES = "images";
    public static final String IMAGE_POSITION = "defaultPosition";

    private int currentPosition = 0;
    @BindView(R.id.photoPagerVp)
    HackyViewPager viewPager;
    @BindView(R.id.imageNum)
    TextView imageNum;
    @BindView(R.id.imageTotal)
    TextView imageTotal;

    private List<String> getImages() {
        return imageList;
    }

    private List<String> imageList = new ArrayList<>();


    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // The counter is one-based, so opening at position 2 of 5 images shows 3 and 5.
        imageNum.setText("" + (currentPosition + 1));
        imageTotal.setText("" + imageList.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                imageNum.setText("" + (position + 1));
                imageTotal.setText("" + getImages().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_pager);
        setFullScreen(true);
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra(ShowBigImageActivity.IMAGE_POSITION, 0);
        imageList = intent.getStringArrayListExtra(ShowBigImageActivity.IMAGES);
        initViewPager();
    }

    /*****************************内部类******************************/
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentStatePagerAdapter requests pages as they come near the screen and can drop
         * fragments that are far away, so every call builds a new fragment from the URL at that
         * index.
         */
        @Override
        public Fragment getItem(int i) {
            String imageUrl = getImages().get(i);
            return new PictureFragment(ShowBigImageActivity.this, imageUrl);
        }

        @Override
        public int getCount() {
            return getImages().size();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public void onPhotoTap(View view){
        view.setVisibility(View.GONE);
        onBackPressed();
    }
}
