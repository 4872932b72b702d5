/*
 * Shows the user's topic tasks in four tabs (all, not started, in progress, finished), each backed
 * by its own TopicFragment in a ViewPager. onCreate builds the tabs and fragments, and every
 * onResume requests the task list again through the async task. afterBLExecuted sorts the returned
 * tasks by status into three lists, gives each list to its fragment and rebuilds the tab titles
 * with counts. The tab strip and the pager each move the other, so swiping and tapping stay in
 * step.
 */
package com.braralor.at.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braralor.at.R;
import com.braralor.at.asynctask.SelectTopAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.SelectTopBean;
import com.braralor.at.model.TabEntity;
import com.braralor.at.ui.adapter.ReportCardPagerAdapter;
import com.braralor.at.ui.fragment.TopicFragment;
import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选题任务
 */
public class SelectTopicActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @Bind(R.id.contentViewPager)
    ViewPager contentViewPager;
    /**
     * 顶部切换tab
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Base tab titles; afterBLExecuted overwrites these entries with counted titles, but builds
     * them from literals, so counts do not pile up across refreshes.
     */
    private String[] mTitles = {"全部", "未开始", "进行中", "已完成"};


    private ReportCardPagerAdapter mReportCardPagerAdapter;

    @Override
    protected int getContentView() {
        return R.layout.code_activity;
    }

    @Override
    protected void initView() {
        mSelectTopAsyncTask = new SelectTopAsyncTask(this);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // The two listeners mirror each other: a tab tap moves the pager, and a page change
            // moves the tab.
            @Override
            public void onTabSelect(int position) {
                contentViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the counts current after the user returns from another
        // screen.
        netWork();
    }

    public void netWork() {
        mSelectTopAsyncTask.doInBackground(this, 1, SelectTopBean.class);
    }

    /**
     * Buckets for each status, cleared and refilled on each response so repeated refreshes do not
     * duplicate tasks.
     */
    List<SelectTopBean.DataBean.QuestTasksBean> mUnStartData = new ArrayList<>();
    List<SelectTopBean.DataBean.QuestTasksBean> mProgressData = new ArrayList<>();
    List<SelectTopBean.DataBean.QuestTasksBean> mFinishData = new ArrayList<>();

    private SelectTopAsyncTask mSelectTopAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses tabLayout and contentViewPager right after super.onCreate, so it relies on those
        // views being bound by then; the tabs start with the plain titles until the first
        // response.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        for (int j = 0; j < mTitles.length; j++) {
            mFragmentList.add(TopicFragment.newInstance());
        }
        mReportCardPagerAdapter = new ReportCardPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        contentViewPager.setAdapter(mReportCardPagerAdapter);
        // With four pages, a limit of 3 keeps every page alive, so each fragment stays in memory
        // to receive setNewData.
        contentViewPager.setOffscreenPageLimit(3);
        toolbarTitle.setText("选题任务");
    }

    @Override
    public void afterBLExecuted(int index, Object response) {
        if (index == 1) {
            SelectTopBean mSelectTopBean = (SelectTopBean) response;
            // A null response, a non-zero code or missing data is dropped without a message,
            // leaving the previous lists and titles on screen.
            if (mSelectTopBean == null) {
                return;
            }
            if (mSelectTopBean.getCode() != 0) {
                return;
            }
            if (CheckUtils.isNull(mSelectTopBean.getData())) {
                return;
            }
            mUnStartData.clear();
            mProgressData.clear();
            mFinishData.clear();
            List<SelectTopBean.DataBean.QuestTasksBean> mData = mSelectTopBean.getData().getQuestTasks();
            // Status 0, 1 and 2 go to not started, in progress and finished; any other status is
            // counted only in the all tab. Example: statuses 0, 0, 1, 2, 2 give all(5), not
            // started(2), in progress(1) and finished(2).
            for (SelectTopBean.DataBean.QuestTasksBean bean : mData) {
                switch (bean.getStatus()) {
                    case 0:
                        mUnStartData.add(bean);
                        break;
                    case 1:
                        mProgressData.add(bean);
                        break;
                    case 2:
                        mFinishData.add(bean);
                        break;
                }
            }
            mTabEntities.clear();
            for (int i = 0; i < mTitles.length; i++) {
                TopicFragment commonApplyFragment = (TopicFragment) mReportCardPagerAdapter.getItem(i);
                // A null fragment is skipped, and its tab is left out of the rebuilt tab data.
                if (commonApplyFragment == null) continue;
                switch (i) {
                    case 0:
                        mTitles[i] = "全部" + "(" + mData.size() + ")";
                        commonApplyFragment.setNewData(mData);
                        break;
                    case 1:
                        mTitles[i] = "未开始" + "(" + mUnStartData.size() + ")";
                        commonApplyFragment.setNewData(mUnStartData);
                        break;
                    case 2:
                        mTitles[i] = "进行中" + "(" + mProgressData.size() + ")";
                        commonApplyFragment.setNewData(mProgressData);
                        break;
                    case 3:
                        mTitles[i] = "已完成" + "(" + mFinishData.size() + ")";
                        commonApplyFragment.setNewData(mFinishData);
                        break;
                }
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }

            // Tab data is replaced only when at least one entry was rebuilt, so the strip is never
            // set to an empty tab list.
            if (!CheckUtils.isEmpty(mTabEntities)) {
                tabLayout.setTabData(mTabEntities);
            }
        }
    }

    @OnClick(R.id.back_tv)
    public void onViewClicked(View view) {
        // back_tv is the only view bound to this handler; it closes the activity with finish().
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
        }
    }
}
