/*
 * Shows a company-introduction screen: getContentView supplies the layout, onCreate binds the back
 * and title views with ButterKnife after the base setup, initData sets the title text, and a tap
 * on back closes the activity.
 */
package com.braralor.at.ui.activity;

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
    protected int getContentView() {
        return R.layout.activity_company;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        toolbarTitle.setText("公司介绍");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills backTv and toolbarTitle and attaches the click listeners that forward to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_tv, R.id.toolbar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            // A title tap is matched but does nothing.
            case R.id.toolbar_title:
                break;
        }
    }
}
