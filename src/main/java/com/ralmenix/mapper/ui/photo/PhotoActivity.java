/*
 * Shows a list of image URLs as swipeable full-screen pages. The static start() packs the list and
 * the starting index into the intent; initData() reads them back and hands them to the presenter,
 * which answers through refreshImageList() with the list to show and the page to open on. Each
 * page is a plain ImageView filled by Glide.
 */
package com.ralmenix.mapper.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.bumptech.glide.Glide;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.photo.PhotoContract;
import com.ralmenix.mapper.mvp.presenter.photo.PhotoPresenterImpl;
import com.ralmenix.mapper.repository.datasource.photo.PhotoDataSourceImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;

import java.util.ArrayList;

/**
 * 图片全屏浏览，从点击的那一张开始
 */
public class PhotoActivity extends AbstractHoriActivity implements PhotoContract.ViewRenderer {
    private PhotoContract.Presenter mPresenter;
    private ViewPager mPhotoPager;

    public static void start(Context context, ArrayList<String> urlList, int currentIndex) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra(IntentConstants.PHOTO_URL_LIST, urlList);
        intent.putExtra(IntentConstants.PHOTO_CURRENT_INDEX, currentIndex);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "图片";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // Kept in a field because initData() calls it, so this must have run before initData().
        mPresenter = new PhotoPresenterImpl(this, new PhotoDataSourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mPhotoPager = findViewById(R.id.vp_photo);
    }

    @Override
    protected void initData() {
        ArrayList<String> urlList = getIntent().getStringArrayListExtra(IntentConstants.PHOTO_URL_LIST);
        // A missing list becomes an empty one, so the pager shows nothing instead of failing; a
        // missing index defaults to the first page.
        mPresenter.initImageList(urlList == null ? new ArrayList<String>() : urlList,
                getIntent().getIntExtra(IntentConstants.PHOTO_CURRENT_INDEX, 0));
    }

    @Override
    public void refreshImageList(final ArrayList<String> imgList, int selItem) {
        // A new adapter on every call replaces the old pages entirely.
        mPhotoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so identity is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Loading with the activity ties the request to its lifecycle, so the request is
                // dropped when the activity is destroyed.
                Glide.with(PhotoActivity.this).load(imgList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // false jumps without the scroll animation; ViewPager clamps an index outside the list to
        // the nearest page.
        mPhotoPager.setCurrentItem(selItem, false);
    }
}
