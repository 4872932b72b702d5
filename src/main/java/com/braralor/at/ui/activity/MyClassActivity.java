/*
 * Loads the classes tied to the stored teacher id and lists them in a RecyclerView. initView
 * inflates the no-data view, starts task 1 with the teacherId from App config behind a loading
 * dialog, and attaches an adapter over reportList. afterBLExecuted receives task 1's result,
 * dismisses the dialog, and either swaps the list into the adapter or shows the no-data view. The
 * back button closes the screen through App.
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
import com.braralor.at.asynctask.MyClassAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.MyClassModel;
import com.braralor.at.ui.adapter.MyClassAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班級
 * */

public class MyClassActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * No-data view, passed to setEmptyView when the result list is empty or the server code is
     * non-zero.
     */
    private View views;
    private List<MyClassModel.DataBean.ListAuthClazzBean> reportList = new ArrayList<>();
    private MyClassAdapter myClassAdapter;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        views = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyClassAsyncTask myClassAsyncTask = new MyClassAsyncTask(this);
        showLoadingDialog();
        // Task id 1 is the value afterBLExecuted matches to recognise this result.
        myClassAsyncTask.doInBackground(this, 1, MyClassModel.class, App.getInstance().getConfig("teacherId"));
        initAdpter();

    }

    private void initAdpter() {
     myClassAdapter = new MyClassAdapter(R.layout.layout_my_class_item,reportList);
        myClassAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(myClassAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int taskId, Object dataObj) {
        // A finishing screen returns here, before the loading dialog is dismissed. A null result
        // returns after the dialog is dismissed.
        if (isFinishing()) {
            return;
        }
        dissLoadingDialog();
        if (CheckUtils.isNull(dataObj)) {
            return;
        }
        if (taskId == 1) {
            //我的班級
           MyClassModel myClassModel = (MyClassModel) dataObj;
            if (myClassModel != null) {
                if (myClassModel.getCode() == 0) {
                    // The field now points at the returned list, so the adapter's initial empty
                    // list is replaced rather than filled.
                    reportList = myClassModel.getData().getListAuthClazz();
                    // Code 0 with zero classes gets the no-data view; setNewData still runs
                    // afterwards, so any earlier rows are cleared.
                    if (reportList.size() == 0) {
                       myClassAdapter.setEmptyView(views);
                    }
                    myClassAdapter.setNewData(reportList);
                } else {

                    // Any non-zero code counts as failure: a retry toast plus the no-data view,
                    // leaving the list's current items in place.
                    ToastUtil.show(getString(R.string.please_try_again_later));
                   myClassAdapter.setEmptyView(views);
                }
            }
        }


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_class;
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }
}
