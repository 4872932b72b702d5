/*
 * Shows a two-tab pager of address-book lists, one tab for students and one for teachers, built
 * from two ClassType entries created in code. initTabs builds the entries and one
 * AddressBookFragment for each, then setFragmentData attaches the fragments to the ViewPager,
 * links the PagerSlidingTabStrip to it and styles the strip. The back button closes the screen
 * through App.
 */
package com.braralor.at.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ClassType;
import com.braralor.at.ui.adapter.BaseFragmentPagerAdapter;
import com.braralor.at.ui.fragment.AddressBookFragment;
import com.braralor.at.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩申诉
 */
public class ScoreComplainActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    /**
     * Tab definitions; their order sets the page order, with index 0 for students and 1 for
     * teachers.
     */
    private List<ClassType> typeList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_score_complain;
    }

    @Override
    protected void initView() {

        initTabs();
    }

    private void initTabs() {

        ClassType classType = new ClassType();
        classType.setChannel_id("1");
        classType.setChannel_name("学生");
        classType.setChannel_stage("1");
        typeList.add(classType);

        ClassType classType2 = new ClassType();
        classType2.setChannel_id("2");
        classType2.setChannel_name("老师");
        classType2.setChannel_stage("2");
        typeList.add(classType2);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The bound of 2 matches the two entries added above; each fragment gets its index plus
        // the id, name and stage of the entry at that index.
        for (int i = 0; i < 2; i++) {
            AddressBookFragment addressBookFragment = AddressBookFragment.newInstance(i, typeList.get(i).getChannel_id(), typeList.get(i).getChannel_name(),typeList.get(i).getChannel_stage());
            fragments.add(addressBookFragment);
        }
        setFragmentData(fragments, typeList);
    }

    private void setFragmentData(ArrayList<Fragment> fragments, List<ClassType> typeList) {

        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, context, typeList));
        // The pager has only two pages, so a limit of 2 keeps both alive and neither is rebuilt
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        // 设置缓存界面数，当超过这个数量时，继续左右滚动时会重新调用OnCreateView...
        mViewPager.setPageMargin(0);
        // 设置两个界面之间的距离，默认是0
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 界面滑动监听器
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // 当界面正在滑动或者滑动完毕时调用

            }

            @Override
            public void onPageSelected(int position) {
                // 当新的界面被选中时调用
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 当界面滑动状态改变时调用
            }
        });
        // Links the strip to the pager before styling it; the text size comes from a dimension
        // resource converted to pixels.
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        tabs.setScrollOffset(4);
        tabs.setTextColorResource(R.color.black);
        // Text colour is set twice, once by resource and once by resolved colour, both black; the
        // selected tab and the indicator share background_tab_pressed.
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setSelectedTextColor(getResources().getColor(R.color.background_tab_pressed));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }
}
