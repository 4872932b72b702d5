/*
 * Shows a topic task list in a pull-to-refresh RecyclerView, but never fetches data itself: a
 * pull, or a lazyLoad that finds the page prepared and visible, asks the host SelectTopicActivity
 * to run netWork. Results come back through setNewData, which stops the spinner, refills the
 * adapter and switches the placeholder to a no-data message when the list is empty. onViewCreated
 * marks the page prepared, then builds the list, attaches the refresh listener and runs lazyLoad,
 * so the ButterKnife binding in onCreateView must come first. After onDestroyView the view fields
 * are null until the next bind.
 */
package com.braralor.at.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.asynctask.ReportNewTask;
import com.braralor.at.model.ReportNewChildBean;
import com.braralor.at.model.SelectTopBean;
import com.braralor.at.ui.activity.SelectTopicActivity;
import com.braralor.at.ui.adapter.TopicAdapter;
import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment {
    private String classId;
    private String projectId;
    private String projectTime;
    private String subjectId;
    private String schoolId;
    private ReportNewChildBean.DataBean reportNewItem;
    private boolean paperMarkStatus;
    /**
     * Stays false until the views are built, which makes lazyLoad return without loading.
     */
    private boolean isPrepared;
    /**
     * When true, lazyLoad skips the request.
     */
    private boolean isLoadSucceed;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private TopicAdapter mReportNewChildAdapter1;
    private ReportNewTask mReportNewTask;

    public static TopicFragment newInstance() {
        // The bundle holds no keys, so getArguments() is non-null but empty.
        Bundle args = new Bundle();

        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoad below, or its guard returns early.
        isPrepared = true;
        init();
        initListener();
        lazyLoad();
    }

    private void fillData() {

    }

    /**
     * The null checks skip the view work when this runs before onViewCreated or after
     * onDestroyView.
     */
    public void setNewData(List<SelectTopBean.DataBean.QuestTasksBean> lists) {
        if (swipeRefreshLayout != null) {
            //下拉 结束 刷新
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mReportNewChildAdapter1 != null) {
            mReportNewChildAdapter1.setNewData(lists);
        }
        // Runs after the adapter update, so the new data is already in place when the placeholder
        // is swapped.
        inflateView(lists, mReportNewChildAdapter1, R.string.no_data);
    }

    @Override
    public void init() {
        super.init();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no rows and shows loading_view, so the page reads as loading
        // until setNewData arrives.
        mReportNewChildAdapter1 = new TopicAdapter(new ArrayList<>());
        mReportNewChildAdapter1.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.loading_view, null));
        recyclerView.setAdapter(mReportNewChildAdapter1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean enable = false;
                // The first child's top is at least 0 only when the list is scrolled to the top.
                // For example, a top of -40 after scrolling down disables the pull, so a downward
                // drag scrolls the list instead of refreshing.
                if (recyclerView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = recyclerView.getChildAt(0).getTop() >= 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible;
                } else {
                    // With no rows there is nothing to scroll, so pull-to-refresh stays available.
                    enable = true;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
    }

    private void netWork() {
        // The cast throws ClassCastException under any other host activity, because that activity
        // performs the request.
        SelectTopicActivity mActivity = (SelectTopicActivity) getActivity();
        mActivity.netWork();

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
        // isVisible comes from BaseFragment, and both flags must hold before a request is made.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!isLoadSucceed) {
            netWork();
        }
    }

    private void inflateView(List<SelectTopBean.DataBean.QuestTasksBean> list, BaseQuickAdapter adapter, int resId) {
        // Each call inflates a fresh empty_view, puts the string for resId into its text view and
        // installs it as the adapter's empty view.
        if (CheckUtils.isEmpty(list)) {
            View empty = LayoutInflater.from(activity).inflate(R.layout.empty_view, null);
            TextView textView = (TextView) empty.findViewById(R.id.tvs_empty_view);
            textView.setText(getString(resId));
            adapter.setEmptyView(empty);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerView and swipeRefreshLayout back to null through the generated binder.
        ButterKnife.unbind(this);
    }
}
