/*
 * Shows the bitmaps held in AnsweSheetActivity.mBitmapData as full-screen, zoomable pages, with a
 * page counter and a button that switches screen orientation. initData checks the shared list,
 * builds one PhotoView per bitmap in getViews, hands the views to ImageAdapter and jumps to the
 * index passed as EXTRA_IMAGE_INDEX. isportrait records the orientation, so onClick can request
 * the opposite one, and onConfigurationChanged keeps the flag and the button label in step.
 * Tapping a photo closes the activity.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {

    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private HackyViewPager mPager;
    /**
     * Holds only the attacher of the last page built; every page gets its own attacher in
     * getViews.
     */
    private PhotoViewAttacher mAttacher;
    private TextView indicator;
    private TextView screen_type;
    /**
     * True while in portrait; decides which orientation onClick requests next.
     */
    private boolean isportrait = true;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Falls back to the first page when the extra is missing.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        final ArrayList<Bitmap> mbitmaparray = AnsweSheetActivity.mBitmapData;
        // With an empty list the pager gets no adapter and screen_type stays unset.
        if (CheckUtils.isEmpty(mbitmaparray)) {
            return;
        }
        boolean isError = false;
        // A single recycled bitmap closes the activity before any view is built.
        for (Bitmap bitmap : mbitmaparray) {
            if (bitmap.isRecycled()) {
                isError = true;
            }
        }
        if (isError) {
            finish();
            return;
        }

        List<ImageView> mPagerList = getViews(mbitmaparray);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerActivity.ImageAdapter mAdapter = new ImagePagerActivity.ImageAdapter(mPagerList);
        mPager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);
        screen_type = (TextView) findViewById(R.id.screen_type);
        // The counter starts at page 1 of the total; the change listener below keeps it current.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // Orientations other than portrait and landscape leave isportrait true and the label
        // unset.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isportrait = false;
            screen_type.setText("切换竖屏");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isportrait = true;
            screen_type.setText("切换横屏");
        }
        screen_type.setOnClickListener(this);
        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // This is set after the listener, so a jump to a later page refreshes the counter.
        // Example: index 2 among five images passes 3 and 5 to the counter string.
        mPager.setCurrentItem(pagerPosition);
    }

    private List<ImageView> getViews(ArrayList<Bitmap> bitmapArray) {
        List<ImageView> views = new ArrayList<ImageView>();
        for (int i = 0; i < bitmapArray.size(); i++) {
            // Recycled bitmaps are skipped, but initData has already closed the activity if any
            // were found.
            if (bitmapArray.get(i).isRecycled()) {
                continue;
            }
            PhotoView iv = new PhotoView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(layoutParams);
            iv.setImageBitmap(bitmapArray.get(i));
            views.add(iv);
            // Each PhotoView gets an attacher whose tap closes the pager.
            mAttacher = new PhotoViewAttacher(iv);
            mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    ImagePagerActivity.this.finish();
                }
            });
        }
        return views;
    }

    /**
     * Serves the views built in getViews: each is added when instantiated, removed when destroyed
     * and matched by identity, and none is recreated.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<ImageView> list;

        public ImageAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewPager viewpager = (ViewPager) container;
            viewpager.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(View container, int position,
                                Object object) {
            ViewPager viewpager = (ViewPager) container;
            viewpager.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // screen_type is null if initData returned early, and the catch absorbs the resulting
        // exception.
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                screen_type.setText("切换横屏");
                isportrait = true;
            }
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screen_type.setText("切换竖屏");
                isportrait = false;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        // The requested orientation locks the screen to it, and the label then names the opposite
        // one.
        if (isportrait) {
            screen_type.setText("切换竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isportrait = false;
        } else {
            screen_type.setText("切换横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isportrait = true;
        }

    }
}
