/*
 * Company introduction screen titled 公司介绍, closed by tapping the back view. getContentView,
 * initData, initListener and initView are the BaseActivity hooks. ButterKnife.bind fills backTv
 * and toolbarTitle and routes both clicks to onViewClicked.
 */
package com.braralor.at.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;

public class CompanyActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company;
    }

    @Override
    protected void initData() {
        toolbarTitle.setText("公司介绍");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Both ids are also wired by CompanyActivity$$ViewBinder, which passes the clicked view here
     * so getId can tell them apart.
     */
    @OnClick({R.id.back_tv, R.id.toolbar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            // A tap on the title is received but does nothing.
            case R.id.toolbar_title:
                break;
        }
    }
}
