/*
 * Splash screen that starts and binds the relogin service, then routes the user. On first launch,
 * detected by an empty isFirstIn config value, it shows a privacy dialog. Agreeing initialises
 * CrashReport and UMConfigure and opens the guide; disagreeing closes the screen. On later
 * launches the Handler waits three seconds, then opens the main screen if a saved phone and
 * password both exist, or the login screen if not. Three clickable ranges in the dialog text each
 * open WebViewActivity with a fixed title.
 */
package com.braralor.at.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.immersionbar.ImmersionBar;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseExamActivity;
import com.braralor.at.service.TeacherReloginService;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.StringUtil;

public class WelcomeActivity extends BaseExamActivity {
    @Bind(R.id.iv_image)
    ImageView ivImage;
    /**
     * 3000 ms, so routing happens three seconds after initView posts the message.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_LOGIN = 1002;
    /**
     * Set in initView after the bind call, but before onServiceConnected can run, since that
     * callback is delivered later on the main thread; on first launch it is never assigned here.
     */
    private String loginPhone;
    /**
     * Stays null unless startGpsUpdateService got as far as building the Intent; onDestroy unbinds
     * only when it is set.
     */
    private Intent service = null;
    private ServiceConnection conn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder is TeacherReloginService's own MyBinder, handed back to
            // this same process.
            TeacherReloginService.MyBinder binder = (TeacherReloginService.MyBinder) service;
            TeacherReloginService mService = binder.getService();
            mService.teacherRelogin(loginPhone);
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A code other than these three is ignored.
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                case GO_LOGIN:
                    goLogin();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        // Started before routing, so the relogin call can run while the splash is on screen.
        startGpsUpdateService();
        ImmersionBar.with(this).reset().navigationBarColor(R.color.colorPrimary).init();
        if (StringUtil.isEmpty(App.getInstance().getConfig("isFirstIn"))) {
            showPrivacyDialog();
        } else {
            loginPhone = App.getInstance().getConfig("loginPhone");
            String loginPassword = App.getInstance().getConfig("loginPassword");
            // Both values must be non-empty to go home; if either is missing or empty, the user
            // goes to login.
            if (StringUtil.isNotEmpty(loginPhone) && StringUtil.isNotEmpty(loginPassword)) {
                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            } else {
                mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
            }
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    /**
     * startService keeps the service alive on its own, and bindService with BIND_AUTO_CREATE
     * delivers the binder to conn. An IllegalStateException from starting is caught, so routing
     * still proceeds.
     */
    private void startGpsUpdateService() {
        try {
            service = new Intent(getApplication(),
                    TeacherReloginService.class);
            startService(service);
            bindService(service, conn, Context.BIND_AUTO_CREATE);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Each go method opens its target screen and then closes this one through the App helper, so
     * the splash is not left on the back stack.
     */
    public void goHome() {
        IntentUtil.startActivity(MainActivity.class);
        App.getInstance().finishActivity();
    }

    public void goGuide() {
        IntentUtil.startActivity(GuideActivity.class);
        App.getInstance().finishActivity();
    }

    public void goLogin() {
        IntentUtil.startActivity(LoginActivity.class);
        App.getInstance().finishActivity();
    }

    /**
     * Activity 销毁
     */
    @Override
    public void onDestroy() {
        // Removes pending GO_HOME or GO_LOGIN messages, so a delayed message cannot open a screen
        // after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        try {
            // Unbinding a connection that was never registered throws IllegalArgumentException,
            // which is caught here.
            if (service != null && conn != null) {
                unbindService(conn);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * 弹出隐私政策
     *
     */
    private void showPrivacyDialog() {
        //使用默认的对话框布局文件实现对话框
        new SYDialog.Builder(this)
                .setTitle("隐私政策提示")
                .setDialogView(R.layout.lib_ui_layout_dialog_default)//加载自定义Dialog布局文件
                .setAnimStyle(-1)//设置样式
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setContent(getString(R.string.privacy_tips))
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog iDialog, View view, int i) {
                        TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.privacy_tips));
                        TextPrivacyClick mTextPrivacy1 = new TextPrivacyClick(1);
                        // These fixed character offsets, 31 to 41, 41 to 51 and 51 to 60, must
                        // match the three link phrases in R.string.privacy_tips. If that text is
                        // edited, the ranges must move with it, and a string shorter than 60
                        // characters makes setSpan throw.
                        ssb.setSpan(mTextPrivacy1, 31, 41, Spannable.SPAN_MARK_MARK);
                        TextPrivacyClick mTextPrivacy2 = new TextPrivacyClick(2);
                        ssb.setSpan(mTextPrivacy2, 41, 51, Spannable.SPAN_MARK_MARK);
                        TextPrivacyClick mTextPrivacy3 = new TextPrivacyClick(3);
                        ssb.setSpan(mTextPrivacy3, 51, 60, Spannable.SPAN_MARK_MARK);
                        // LinkMovementMethod lets the spans receive taps, and the transparent
                        // highlight hides the tint a tapped span would otherwise show.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContent.setHighlightColor(getResources().getColor(R.color.transparent));
                        tvContent.setText(ssb);
                    }
                })
                .setPositiveButton("同意", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        // The SDKs are initialised only after the user agrees, and the guide
                        // screen follows.
                        iDialog.dismiss();
                        //init sdk
                        CrashReport.initCrashReport(WelcomeActivity.this, "YOUR_BUGLY_APP_ID", false);
                        UMConfigure.init(WelcomeActivity.this, UMConfigure.DEVICE_TYPE_PHONE, null);

                        goGuide();
                    }
                })
                .setNegativeButton("不同意", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();
                        // Disagreeing closes the splash without routing anywhere, so no SDK is
                        // initialised.
                        finish();
                    }
                }).show();
    }

    /**
     * Clickable link span; isPrivacy values 1, 2 and 3 select which agreement page WebViewActivity
     * opens, and with which title.
     */
    private class TextPrivacyClick extends ClickableSpan {
        private int isPrivacy = 0;

        public TextPrivacyClick(int isPrivacy) {
            this.isPrivacy = isPrivacy;
        }

        /**
         * Draws the span in colorPrimaryDark with no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {//属性设置
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Only values 1 to 3 are ever passed in; any other value would leave the url and title
            // empty.
            String url = "";
            String title = "";

            if (isPrivacy == 1) {
                title = "用户协议";
                url = "https://docs.example/app-middle-resources/html/app-license.html";
            } else if (isPrivacy == 2) {
                title = "隐私协议";
                url = "https://docs.example/app-middle-resources/html/privacy.html";
            } else if (isPrivacy == 3) {
                title = "第三方服务列表";
                url = "https://docs.example/app-middle-resources/html/app-teacher-sdk-agreement.html";
            }

            Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }//点击事件
    }

}
