/*
 * Shows a tabbed set of topic pages, one tab per subject channel, filtered by a study stage that
 * the user picks from a drop-down. initView builds the fixed stage list (高中 = 3, 初中 = 2) and the
 * two channels, and creates one SupportStudentFragment per channel. It then wires the fragments
 * into the ViewPager and tab strip. Picking a stage updates studyStage and rebuilds the pager.
 * Selecting a page calls that page fragment's netWork with the current studyStage and the page's
 * channel id.
 */
package com.braralor.at.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ClassType;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.ui.adapter.BaseFragmentPagerAdapter;
import com.braralor.at.ui.fragment.SupportStudentFragment;
import com.braralor.at.widget.PagerSlidingTabStrip;
import com.braralor.at.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
public class SpecialActivity extends BaseActivity {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_grad_name)
    TextView tvGradName;
    @Bind(R.id.iv_up_down)
    ImageView ivUpDown;
    @Bind(R.id.rl_change)
    RelativeLayout rlChange;
    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.ll_pager)
    LinearLayout llPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    private List<ClassType> typeList = new ArrayList<>();
    /**
     * This is the current stage id passed to every fragment request. It starts at 3, which matches
     * the first drop-down entry.
     */
    private String studyStage = "3";
    private SpinerPopWindow<ClassesInfo> mSpinerPopWindow;
    private List<ClassesInfo> infoList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };
    /**
     * The clicked position maps directly to an infoList entry. The pager is then rebuilt with the
     * new stage, so the first page reloads.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            tvGradName.setText(infoList.get(position).getClassName());
            studyStage = infoList.get(position).getClassId();
            setFragmentsData(fragments, typeList);
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // ClassesInfo objects are reused as drop-down entries, with the stage id in classId and
        // the label in className.
        ClassesInfo info1 = new ClassesInfo();
        info1.setClassId("3");
        info1.setClassName("高中");
        infoList.add(info1);
        ClassesInfo info2 = new ClassesInfo();
        info2.setClassId("2");
        info2.setClassName("初中");
        infoList.add(info2);
        mSpinerPopWindow = new SpinerPopWindow<ClassesInfo>(this, infoList, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        // The order of these channels sets both the tab order and the index passed to newInstance.
        ClassType classType = new ClassType();
        classType.setChannel_id("05f6e919-ab09-4890-b974-5901c92c61d2");
        classType.setChannel_name("语文");
        classType.setChannel_stage("1");
        ClassType classType1 = new ClassType();
        classType1.setChannel_id("b80cf9d1-1535-47f8-8239-ed83a470be6f");
        classType1.setChannel_name("英语");
        classType1.setChannel_stage("2");

        typeList.add(classType);
        typeList.add(classType1);
        // fragments and typeList stay aligned by index, and onPageSelected relies on this to pair
        // each fragment with its channel id.
        for (int i = 0; i < typeList.size(); i++) {
            String channel_id = typeList.get(i).getChannel_id();
            fragments.add(SupportStudentFragment.newInstance(i, channel_id));
        }
        setFragmentData(fragments, typeList);
    }

    /**
     * Called only from initView. This is the only place that registers the page-change listener,
     * so the listener is not added again when setFragmentsData rebuilds the pager.
     */
    private void setFragmentData(final ArrayList<Fragment> fragments, List<ClassType> types) {
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, context, types));
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept in memory.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setPageMargin(0);

        // 设置Tab的事件监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // Each fragment loads its data when its page is selected. The cast assumes that every
            // entry in fragments is a SupportStudentFragment.
            @Override
            public void onPageSelected(int position) {

                ((SupportStudentFragment) fragments.get(position))
                        .netWork(studyStage, typeList.get(position).getChannel_id());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ((SupportStudentFragment) fragments.get(0))
                .netWork(studyStage, typeList.get(0).getChannel_id());
        // 为TabLayout指定ViewPager
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        // Styling starts here and is repeated unchanged in setFragmentsData.
        tabs.setScrollOffset(2);
        tabs.setTextColorResource(R.color.black);
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setSelectedTextColorResource(R.color.black);
        tabs.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.white);
    }

    /**
     * Rebuilds the adapter for a new stage and reloads only the first page. The listener added in
     * setFragmentData stays attached to the pager and reads the updated studyStage field on later
     * page changes.
     */
    private void setFragmentsData(final ArrayList<Fragment> fragments, List<ClassType> types) {
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, context, types));
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setPageMargin(0);
        ((SupportStudentFragment) fragments.get(0))
                .netWork(studyStage, types.get(0).getChannel_id());
        // 为TabLayout指定ViewPager
        tabs.setViewPager(mViewPager);
        tabs.setUnderlineHeight(0);
        tabs.setScrollOffset(2);
        tabs.setTextColorResource(R.color.black);
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setSelectedTextColorResource(R.color.black);
        tabs.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.pagetitle));
        tabs.setIndicatorColorResource(R.color.background_tab_pressed);
        tabs.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_special;
    }

    @OnClick({R.id.rl_back, R.id.rl_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishActivity();
                break;
            case R.id.rl_change:
                // The pop-up takes the width of the trigger row each time it is opened, then drops
                // down below that row.
                mSpinerPopWindow.setWidth(rlChange.getWidth());
                mSpinerPopWindow.showAsDropDown(rlChange);
                break;
        }
    }
}
