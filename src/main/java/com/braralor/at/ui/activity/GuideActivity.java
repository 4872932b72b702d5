/*
 * Shows the first-run guide as a three-page ViewPager of full-screen images, with one overlay
 * image for each page. When a page is selected, only that page's overlay is shown and it slides
 * in. The enter button appears only on the last page. The button opens the main screen if a login
 * phone and password are both saved in config, and the login screen if not; either way the guide
 * then closes. initView fills the page array before it builds the adapter, because the adapter
 * reads that array.
 */
package com.braralor.at.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.StringUtil;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btnIn)
    Button button;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    /**
     * Each overlay has its own Animation instance, so the fillAfter of one can change without
     * touching the other two.
     */
    private Animation animation1,animation2,animation3;
    /**
     * Holds the three page views. The adapter hands out the same three objects every time a page
     * is made, instead of building new ones.
     */
    ImageView[] imageViews = new ImageView[3];

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // The same anim resource is loaded three times to give three separate instances.
        animation1 = AnimationUtils.loadAnimation(context, R.anim.right_in_anim);
        animation2 = AnimationUtils.loadAnimation(context, R.anim.right_in_anim);
        animation3 = AnimationUtils.loadAnimation(context, R.anim.right_in_anim);
        if (animation1 != null) {
            animation1.setFillAfter(true);//防止动画结束后回到原位
        }
        // Only the first overlay is animated at start, because onPageSelected does not fire for
        // the page shown first.
        iv1.setAnimation(animation1);
        iv1.startAnimation(animation1);
        ImageView imageView = new ImageView(this);
        // The three pages use ic_guide_1 to ic_guide_3 in that order, so the array index equals
        // the page position.
        imageView.setBackground(getResources().getDrawable(R.drawable.ic_guide_1));
        ImageView imageView2 = new ImageView(this);
        imageView2.setBackground(getResources().getDrawable(R.drawable.ic_guide_2));
        ImageView imageView3 = new ImageView(this);
        imageView3.setBackground(getResources().getDrawable(R.drawable.ic_guide_3));
        imageViews[0] = imageView;
        imageViews[1] = imageView2;
        imageViews[2] = imageView3;
        // The adapter is set only after all three array slots are filled; otherwise
        // instantiateItem would add a null view.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LogUtil.e("onPageScrolled:"+i);
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.e("onPageSelected:"+i);
                // Each branch shows one overlay, hides the other two, turns fillAfter on for the
                // shown one and turns it off for the others. Going from page 1 back to page 0
                // therefore replays animation1 on iv1.
                if (i == 0){
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    if (animation1 != null) {
                        animation1.setFillAfter(true);//防止动画结束后回到原位
                    }
                    iv1.setAnimation(animation1);
                    iv1.startAnimation(animation1);
                    if (animation2 != null) {
                        animation2.setFillAfter(false);
                    }
                    if (animation3 != null) {
                        animation3.setFillAfter(false);
                    }
                }else if (i == 1){
                    iv2.setVisibility(View.VISIBLE);
                    iv1.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    if (animation2 != null) {
                        animation2.setFillAfter(true);//防止动画结束后回到原位
                    }
                    iv2.setAnimation(animation2);
                    iv2.startAnimation(animation2);
                    if (animation1 != null) {
                        animation1.setFillAfter(false);
                    }
                    if (animation3 != null) {
                        animation3.setFillAfter(false);
                    }
                }else if (i == 2){
                    iv3.setVisibility(View.VISIBLE);
                    // Page 2 is the only branch that shows the enter button; pages 0 and 1 hide it
                    // again if the user swipes back.
                    button.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv1.setVisibility(View.GONE);
                    if (animation3 != null) {
                        animation3.setFillAfter(true);//防止动画结束后回到原位
                    }
                    iv3.setAnimation(animation3);
                    iv3.startAnimation(animation3);
                    if (animation1 != null) {
                        animation1.setFillAfter(false);
                    }
                    if (animation2 != null) {
                        animation2.setFillAfter(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                LogUtil.e("onPageScrollStateChanged:"+i);
            }
        });
        // Returning false leaves the touch unconsumed, so the ViewPager still handles swipes
        // normally.
        viewPager.setOnTouchListener((view, motionEvent) -> false);
        button.setOnClickListener(v->{
            // Both stored values must be non-empty to skip login. An empty phone or empty password
            // sends the user to LoginActivity.
            String phone = App.getInstance().getConfig("loginPhone");
            String password = App.getInstance().getConfig("loginPassword");
            if (StringUtil.isNotEmpty(phone) && StringUtil.isNotEmpty(password)){
                IntentUtil.startActivity(MainActivity.class);
                App.getInstance().finishActivity();
            }else{
                IntentUtil.startActivity(LoginActivity.class);
                App.getInstance().finishActivity();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Builds pages from the fixed imageViews array. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject can compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from the array length, so there are three pages.
            return imageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so it must be removed in destroyItem before this
            // call can add it again.
            container.addView(imageViews[position]);//势必要往ViewPager填充一个View
            return imageViews[position];
        }

        /**
         * Removes the same array view that instantiateItem added, so the page can be built again
         * from it later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView(imageViews[position]);
        }
    }
}
