/*
 * Shows a class ranking list that ReportNewTask loads into a RecyclerView, refreshed by
 * pull-to-refresh or when lazyLoad runs. onViewCreated marks the view as prepared and builds the
 * adapter around mData. lazyLoad then fetches only when the fragment is both prepared and visible.
 * The result returns in afterBLExecuted, which stops the refresh spinner and, on code 0, replaces
 * the adapter data with the student ranks.
 */
package com.braralor.at.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braralor.at.R;
import com.braralor.at.asynctask.ReportNewTask;
import com.braralor.at.model.ReportNewChildBean;
import com.braralor.at.ui.adapter.ReportNewChildAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：报告新版 班级排名
 */

public class ReportNewChildFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ReportNewTask mReportNewTask;
    /**
     * This starts empty and is handed to the adapter in init, so the list shows nothing until the
     * first result arrives.
     */
    private List mData = new ArrayList();
    private ReportNewChildAdapter mReportNewChildAdapter;
    private String projectId;
    private String classId;// 班级id
    private String subjectId;
    /**
     * Set in onViewCreated. lazyLoad can run before the views exist, and this flag keeps it from
     * fetching then.
     */
    private boolean isPrepared;// 标志位，标志已经初始化完成。

    public static ReportNewChildFragment newInstance() {
        return new ReportNewChildFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_new_card_child, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        init();
        initListener();
    }


    @Override
    public void init() {
        super.init();
        mReportNewTask = new ReportNewTask(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mReportNewChildAdapter = new ReportNewChildAdapter(mData, false);
        recyclerView.setAdapter(mReportNewChildAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                netWork();
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();

        // Fetching needs both the views (isPrepared) and visibility (isVisible, inherited from the
        // base fragment).
        if (!isPrepared || !isVisible) {
            return;
        }
        netWork();
    }

    /**
     * Task type 1 is the one afterBLExecuted handles. projectId, subjectId and classId are not
     * assigned in this class.
     */
    private void netWork() {
        // The task reads a fourth string, the authorised subjects; none is sent here.
        mReportNewTask.doInBackground(activity, 1, ReportNewChildBean.class, projectId, subjectId, classId, null);
    }


    @Override
    public void afterBLExecuted(int asyncTaskType, Object excuResult) {
        super.afterBLExecuted(asyncTaskType, excuResult);
        // Results that arrive after the fragment is detached are dropped, since its views may be
        // gone.
        if (!isAdded() || isDetached()) {
            return;
        }
        // The spinner stops on every result that gets past the detach check, including failures
        // and other task types.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (asyncTaskType == 1) {
            ReportNewChildBean reportChildBean = (ReportNewChildBean) excuResult;
            if (reportChildBean != null) {
                int code = reportChildBean.getCode();
                // A nonzero code shows the message when there is one and keeps the current list.
                if (code != 0) {
                    if (!CheckUtils.isEmpty(reportChildBean.getMessage()))
                        ToastUtil.show(reportChildBean.getMessage());
                    return;
                }
                mReportNewChildAdapter.setNewData(reportChildBean.getData().getStudentRanks());
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields once the view is torn down. isPrepared stays true.
        ButterKnife.unbind(this);


    }

}
