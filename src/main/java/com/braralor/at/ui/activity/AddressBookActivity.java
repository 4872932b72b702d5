/*
 * Address book screen with two tabs, 学生 (students) and 老师 (teachers), each an AddressBookFragment.
 * initView calls initTabs, which builds one ClassType per tab and one fragment per ClassType,
 * passing its index, id, name and stage. setFragmentData then puts the fragments in a
 * BaseFragmentPagerAdapter on the ViewPager, attaches the PagerSlidingTabStrip and styles it. The
 * order of typeList sets both the page order and the tab order.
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
 * 通讯录
 *
 */

public class AddressBookActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    /**
     * Filled by initTabs and passed to the adapter alongside the fragments. Index i here matches
     * page i.
     */
    private List<ClassType> typeList = new ArrayList<>();


    @Override
    protected void initView() {
        initTabs();

    }

    /**
     * Each call appends two entries. The first argument of newInstance is the page position: 0 for
     * students, 1 for teachers.
     */
    private void initTabs() {

        ClassType typeInfo1 = new ClassType();
        typeInfo1.setChannel_id("1");
        typeInfo1.setChannel_name("学生");
        typeInfo1.setChannel_stage("1");
        typeList.add(typeInfo1);
        ClassType typeInfo2 = new ClassType();
        typeInfo2.setChannel_id("2");
        typeInfo2.setChannel_name("老师");
        typeInfo2.setChannel_stage("2");
        typeList.add(typeInfo2);

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            fragments.add(AddressBookFragment.newInstance(i, typeList.get(i).getChannel_id(), typeList.get(i).getChannel_name(),typeList.get(i).getChannel_stage()));
        }
        setFragmentData(fragments, typeList);
    }


    private void setFragmentData(final ArrayList<Fragment> fragments, List<ClassType> typeList) {

        // context is a field inherited from BaseActivity.
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, context, typeList));
        // The limit equals the page count (2), so switching tabs keeps the other fragment alive
        // instead of destroying and rebuilding it.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setPageMargin(0);

        // Every callback is empty, so page changes trigger nothing in this activity.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The strip is attached only after the pager has its adapter, then the text, indicator and
        // background styling is applied.
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        tabs.setScrollOffset(4);
        tabs.setTextColorResource(R.color.black);
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setSelectedTextColor(getResources().getColor(R.color.background_tab_pressed));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_address_book;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back is handled by App.getInstance().finishActivity() rather than by this activity's own
        // finish().
        App.getInstance().finishActivity();
    }
}
