/*
 * First step of account cancellation: it shows a warning text with four coloured stretches, and
 * the next-step view is enabled while the consent checkbox is ticked and disabled while it is not.
 * BaseActivity's hooks supply the layout, the toolbar title, the text and the checkbox listener.
 * The one click handler either closes this screen or opens VerifyIdentityActivity.
 */
package com.braralor.at.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.util.IntentUtil;

/**
 * 注销页面
 */
public class LogOutFirstActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.check_box_use)
    AppCompatCheckBox checkBoxUse;
    @Bind(R.id.tv_next_step)
    TextView tvNextStep;
    @Bind(R.id.tv_name)
    TextView tvName;


    @Override
    protected int getContentView() {
        return R.layout.activity_logout_first;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("注销账号");
    }

    @Override
    protected void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder("注销A佳老师账号后不可恢复操作，账号一旦注销,你将无法使用该账户登录A佳老师、A佳官网、A佳阅卷平台、云成绩平台等相关服务平台，且会解除第三方账号的绑定关系。");
        // Each stretch gets its own span object, because setting the same span object on the
        // builder a second time moves it rather than adding a copy.
        ForegroundColorSpan pspan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark));
        ForegroundColorSpan pspan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark));
        ForegroundColorSpan pspan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark));
        ForegroundColorSpan pspan3 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark));
        // Offsets count characters into the fixed text above, with the end excluded, so 34 to 38
        // colours four characters; editing the text means moving every offset.
        builder.setSpan(pspan, 34, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(pspan1, 39, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(pspan2, 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(pspan3, 51, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(builder);
    }

    @Override
    protected void initListener() {
        checkBoxUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking restores full opacity and enables the view, and unticking dims it to 0.6
                // and disables it, so a disabled next step cannot reach onViewClicked.
                if (buttonView.isChecked()) {
                    tvNextStep.setAlpha(1f);
                    tvNextStep.setEnabled(true);
                } else {
                    tvNextStep.setAlpha(0.6f);
                    tvNextStep.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void afterBLExecuted(int what, Object result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_tv, R.id.tv_next_step})
    public void onViewClicked(View view) {
        // Both ids share this handler: back_tv finishes the screen, while tv_next_step opens
        // VerifyIdentityActivity without finishing this one.
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_next_step:
                IntentUtil.startActivity(VerifyIdentityActivity.class);
                break;
        }
    }
}
