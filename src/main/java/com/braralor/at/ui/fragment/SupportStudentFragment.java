/*
 * Paged list for one channel and study stage, requested from the server 10 rows at a time and
 * shown through CompositionsAdapter with load-more. The host calls netWork with a stage and
 * channel to start from page 1; if the view does not exist yet, isPending holds the request until
 * onViewCreated sends it. onLoadMoreRequested moves pageIndex forward and requests again.
 * afterBLExecuted replaces the list for page 1 or appends later pages, and steps pageIndex back
 * when a later page fails. isPrepared marks whether the view exists, so results that arrive after
 * onDestroyView are dropped; tapping a row opens CompositionActivity with that row's id as infoId.
 */
package com.braralor.at.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.model.SupportStudent;
import com.braralor.at.ui.activity.CompositionActivity;
import com.braralor.at.ui.adapter.CompositionsAdapter;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.util.VolleyUtil;
import com.braralor.at.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页：the scholar tips of one channel and study stage, loaded page by page; a tap opens the
 * tip with its articles.
 */
public class SupportStudentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private CompositionsAdapter mAdapter;
    private List<SupportStudent.DataBean.ListBean> supportList = new ArrayList<>();
    private String studyStage;
    private String channelId;
    /**
     * 1-based number of the page last requested; it goes up before each load-more request and back
     * down if that page fails.
     */
    private int pageIndex = 1;
    /**
     * True between onViewCreated and onDestroyView; results need the adapter built in
     * onCreateView.
     */
    private boolean isPrepared;
    /**
     * Marks a netWork call made before the view existed, to be sent once from onViewCreated.
     */
    private boolean isPending;

    public static SupportStudentFragment newInstance(int position, String channelId) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("channel_id", channelId);
        SupportStudentFragment fragment = new SupportStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channel_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_student, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CompositionsAdapter(R.layout.layout_composition_item, supportList);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the adapter's current data, which after a page-1 reload is the
                // new list.
                IntentUtil.startActivity(CompositionActivity.class, new Intent().putExtra("infoId", mAdapter.getData().get(position).getId()));
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        if (isPending) {
            isPending = false;
            request();
        }
    }

    /**
     * Loads the first page of the channel for the study stage. Before the page has its view the
     * values are kept and the load runs once the view exists.
     */
    public void netWork(String studyStage, String channelId) {
        this.studyStage = studyStage;
        this.channelId = channelId;
        // Each netWork call starts again from the first page, so its result replaces the list
        // instead of being appended.
        pageIndex = 1;
        if (isPrepared) {
            request();
        } else {
            isPending = true;
        }
    }

    private void request() {
        VolleyUtil.volleyParams(activity, SupportStudent.class, Request.Method.POST, this, 1,
                "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single",
                ParamsUtil.ListScholarTip(channelId, studyStage, pageIndex, PAGE_SIZE), "false");
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        request();
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        // A result that arrives while there is no view is dropped, and pageIndex stays as it was.
        if (!isPrepared) {
            return;
        }
        SupportStudent supportStudent = (SupportStudent) result;
        if (supportStudent == null || supportStudent.getCode() != 0) {
            if (supportStudent != null) {
                ToastUtil.show(supportStudent.getMessage());
            }
            // Only load-more failures roll back: a failed page 3 sets pageIndex to 2, so the next
            // load-more asks for page 3 again. A failed first page leaves the list unchanged.
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.loadMoreFail();
            }
            return;
        }
        List<SupportStudent.DataBean.ListBean> list = supportStudent.getData().getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pageIndex == 1) {
            // Page 1 replaces the data, and an empty first page shows the no-data view.
            supportList = list;
            mAdapter.setNewData(supportList);
            if (list.isEmpty()) {
                mAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_report_nodata, null));
            }
        } else {
            mAdapter.addData(list);
        }
        // A short page marks the end: with PAGE_SIZE 10, a page of 7 rows stops load-more, while a
        // full page of 10 allows one more request even if that page turns out empty.
        if (list.size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later results are dropped and a netWork call made before the next view
        // exists is held back again.
        isPrepared = false;
    }
}
