/*
 * Lists the notifications the user has published and opens SendMessageActivity to write a new one.
 * initView sets up the RecyclerView, the no-data view and the adapter. Each onResume sends task 2,
 * and afterBLExecuted loads the returned list into the adapter or shows the no-data view. Because
 * the request is tied to onResume, the list loads on first display and reloads whenever the user
 * comes back, for example after sending a message.
 */
package com.braralor.at.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.PublishMessageAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.PublishMessge;
import com.braralor.at.ui.adapter.PublishMessageAdapter;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布的消息
 * */

public class PublishMessageActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private PublishMessageAdapter publishMessageAdapter;
    private List<PublishMessge.DataBean.ListNotificationBean> publishMessgeList = new ArrayList<>();
    private View views;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        views = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        initAdapter();
    }

    private void network() {
        PublishMessageAsyncTask publishMessageAsyncTask = new PublishMessageAsyncTask(this);
        // Task id 2 is the only id afterBLExecuted acts on; this request passes no argument beyond
        // the result class.
        publishMessageAsyncTask.doInBackground(this, 2, PublishMessge.class);

    }

    private void initAdapter() {
        publishMessageAdapter = new PublishMessageAdapter(R.layout.layout_publish_message_item, publishMessgeList);
        publishMessageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(publishMessageAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int taskId, Object dataObj) {
        // Results with any other task id, or a null result, are ignored.
        if (taskId == 2) {
            PublishMessge messge = (PublishMessge) dataObj;
            if (messge != null) {
                if (messge.getCode() == 0) {
                    // An empty list clears the adapter's current items and sets the empty view.
                    if (messge.getData().getListNotification().size() == 0) {
                        publishMessageAdapter.setNewData(messge.getData().getListNotification());
                        publishMessageAdapter.setEmptyView(views);
                    } else {
                        // A non-empty list replaces the adapter's items wholesale, so each resume
                        // shows fresh data instead of appending to the old rows.
                        publishMessageAdapter.setNewData(messge.getData().getListNotification());
                    }
                } else {
                    // On a non-zero code this shows a retry toast and the no-data view; items from
                    // an earlier load remain.
                    ToastUtil.show(getString(R.string.please_try_again_later));
                    publishMessageAdapter.setEmptyView(views);
                }

            }
        }

    }


    @Override
    protected void onResume() {
        // super.onResume runs first, as Android requires; network() then refreshes the list on
        // every return to this screen.
        super.onResume();
        network();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_public_message;
    }


    @OnClick({R.id.iv_back, R.id.tv_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.tv_send_message:
                IntentUtil.startActivity(SendMessageActivity.class);
                break;
        }
    }
}
