/*
 * Base screen that puts each subclass layout inside a shared frame and runs a fixed setup
 * sequence. Subclasses switch on full screen, EventBus and the immersive bar by overriding the
 * boolean hooks, which are read in onCreate. onCreate registers the activity with App, and
 * onDestroy cancels its requests and removes it again. A lazily created loading dialog is shared
 * through showLoadingDialog and dissLoadingDialog.
 */
package com.braralor.at.commom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.IBaseUI;
import com.braralor.at.util.LogUtil;
import com.braralor.at.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseUI {
    /**
     * Stays null until the first showLoadingDialog call, then is reused for later shows.
     */
    LoadingDialog loadDialog;
    private final String TAG = "BaseActivity";
    private FrameLayout viewContent;
    protected Context context;

    public void showLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadingDialog(this);
        }
        loadDialog.show();
    }

    /**
     * Safe to call before any dialog exists and when it is already hidden.
     */
    public void dissLoadingDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    /**
     * Must run before setContentView, because window features can't be requested once content is
     * set. onCreate keeps that order.
     */
    public void setFullScreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run before the base layout is set, so overriding isFullScreen to return true
        // takes effect.
        if (isFullScreen()) {
            setFullScreen();
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // activity_base is a shell; the subclass layout from getContentView is inflated into its
        // viewContent frame.
        setContentView(R.layout.activity_base);
        App.getInstance().setOnActivityCreate(this);
        viewContent = (FrameLayout) findViewById(R.id.viewContent);
        context = this;
        LayoutInflater.from(this).inflate(getContentView(), viewContent);
        // Binding comes after inflation, so views from the subclass layout are found.
        ButterKnife.bind(this);
        // Both initView variants run, the no-argument one first; the Bundle variant is empty by
        // default.
        initView();
        initView(savedInstanceState);
        initData();
        initListener();

    }


    protected boolean usePortrait() {
        return true;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).init();
    }

    /**
     * 隐藏状态栏
     */
    public void hideBar(Activity act) {
        ImmersionBar.with(act).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    /**
     * ActivityView布局
     */
    protected abstract int getContentView();

    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 初始View
     */
    protected abstract void initView();

    /**
     * 初始数据
     */
    protected abstract void initData();

    /**
     * 初始监听
     */
    protected abstract void initListener();

    /**
     * Empty by default; subclasses override it to handle IBaseUI results.
     */
    @Override
    public void afterBLExecuted(int action, Object t) {
    }

    @Override
    protected void onResume() {
        LogUtil.d("onResume");
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        LogUtil.d("onPause");
        super.onPause();
        MobclickAgent.onPause(this);

    }


    @Override
    protected void onDestroy() {
        LogUtil.d("onDestroy");
        // The dialog is closed before the window goes away, so Android doesn't report a leaked
        // window.
        dissLoadingDialog();
        super.onDestroy();
        // Requests tagged with this activity are cancelled, so their callbacks don't reach a
        // destroyed screen.
        App.getInstance().cancelAllRequests(this);
        App.getInstance().finishActivity(this);
        // Matches the register call in onCreate, and depends on useEventBus returning the same
        // value both times.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 根据颜色资源id获取颜色值
     */
    public int getColors(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
