/*
 * About screen showing the app version. Its entries dial the support number, open CompanyActivity,
 * or open one of three web pages (third-party service list, privacy policy, license terms) in
 * WebViewActivity. Each web page is chosen by a "url" and "title" Bundle in the intent. Clicks
 * reach onViewClicked through AboutUsActivity$$ViewBinder after ButterKnife.bind in onCreate. A
 * permission result for code 0 shows a toast and sets isNeedCheck when the grant is refused.
 */
package com.braralor.at.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.ui.CompanyActivity;
import com.braralor.at.util.AppUtil;
import com.braralor.at.util.PermissionsUtil;
import com.braralor.at.util.ToastUtil;

public class AboutUsActivity extends BaseActivity {


    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.image_view)
    ImageView imageView;
    @Bind(R.id.rl_about_us)
    TextView rlAboutUs;
    @Bind(R.id.call_center_layout)
    LinearLayout callCenterLayout;
    @Bind(R.id.activity_about)
    LinearLayout activityAbout;
    @Bind(R.id.three_service)
    TextView threeService;
    @Bind(R.id.tv_privacy)
    TextView tvPrivacy;
    @Bind(R.id.tv_use_privacy)
    TextView tvUsePrivacy;
    /**
     * Matched against requestCode in onRequestPermissionsResult.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = false;
    /**
     * 所有需要申请的权限
     */
    protected String[] needPermissions = {
            Manifest.permission.CALL_PHONE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // Builds the label from the APK version, e.g. version 2.1.0 shows "Android 2.1.0版".
        version.setText("Android " + AppUtil.getApkVersion() + "版");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] paramArrayOfInt) {
        // super runs first so the base class still receives the result. A finishing activity then
        // returns early and shows no toast.
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (isFinishing()) {
            return;
        }
        switch (requestCode) {
            case PERMISSON_REQUESTCODE:
                // When PermissionsUtil.verifyPermissions rejects the grant results, the user is
                // told the call-phone permission was not granted.
                if (!PermissionsUtil.verifyPermissions(paramArrayOfInt)) {
                    ToastUtil.show("未获取拨打电话权限！");
                    isNeedCheck = true;
                }
                break;
        }
    }

    @OnClick({R.id.call_center_layout, R.id.iv_back, R.id.rl_about_us, R.id.three_service, R.id.tv_privacy ,R.id.tv_use_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_center_layout:
                tellPhone();
                break;
            case R.id.iv_back:
                // Back is handled by App.getInstance().finishActivity() rather than by this
                // activity's own finish().
                App.getInstance().finishActivity();
                break;
            case R.id.rl_about_us:
                Intent intent = new Intent();
                intent.setClass(this, CompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.three_service:
                // Each web entry sends the same two extras: the page address under "url" and the
                // toolbar text under "title".
                Bundle serviceBundle = new Bundle();
                serviceBundle.putString("url", "https://resources.example/app-middle-resources/html/app-teacher-sdk-agreement.html");
                serviceBundle.putString("title", "第三方服务列表");
                Intent intenservice = new Intent();
                intenservice.setClass(this, WebViewActivity.class);
                intenservice.putExtras(serviceBundle);
                startActivity(intenservice);
                break;
            case R.id.tv_privacy:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "https://resources.example/app-middle-resources/html/privacy.html");
                privacyBundle.putString("title", "隐私协议");
                Intent intenprivacy = new Intent();
                intenprivacy.setClass(this, WebViewActivity.class);
                intenprivacy.putExtras(privacyBundle);
                startActivity(intenprivacy);
                break;
            case R.id.tv_use_privacy:
                Bundle useBundle = new Bundle();
                useBundle.putString("url", "https://resources.example/app-middle-resources/html/app-license.html");
                // Unlike the two literal titles above, this title comes from a string resource.
                useBundle.putString("title", getString(R.string.icense_clause));
                Intent intentuse = new Intent();
                intentuse.setClass(this, WebViewActivity.class);
                intentuse.putExtras(useBundle);
                startActivity(intentuse);
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number from R.string.tell_phone already filled in, and
     * the user still presses call. Starting this intent does not need the CALL_PHONE permission.
     */
    private void tellPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + getResources().getString(R.string.tell_phone));
        intent.setData(data);
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
