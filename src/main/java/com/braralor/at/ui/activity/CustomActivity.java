/*
 * Scan-result entry screen: the user types or pastes QR-code text into a field and confirms. The
 * binder fills the four fields and routes both clicks to onViewClicked, which either closes the
 * screen or checks the text and passes it on. initData and initListener do nothing.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;

/**
 * 扫一扫: takes the scanned text of a login QR code and hands it to ManDateLoginActivity as "url".
 */
public class CustomActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.et_custom_scan_result)
    EditText etScanResult;
    @Bind(R.id.tv_custom_confirm)
    TextView tvConfirm;

    /**
     * Supplies the layout, which must contain back_tv, toolbar_title, et_custom_scan_result and
     * tv_custom_confirm, or binding fails.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_custom;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("扫一扫");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back_tv, R.id.tv_custom_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_custom_confirm:
                // Trimming first means input made only of spaces reaches the check as an empty
                // string and is rejected with a toast.
                String url = etScanResult.getText().toString().trim();
                if (StringUtil.isEmpty(url)) {
                    ToastUtil.show("请输入二维码内容");
                    return;
                }
                // The receiving activity must read the extra under the key "url". finish() removes
                // this screen, so pressing back from the login screen does not return here.
                IntentUtil.startActivity(ManDateLoginActivity.class, new Intent().putExtra("url", url));
                finish();
                break;
        }
    }
}
