/*
 * Base for swipe-back screens that shares BaseActivity's frame-and-inflate setup but offers no
 * full-screen option. The immersive bar starts after views are bound and is set up again after
 * configuration changes and on EMUI 3.x resume. EventBus registration in onCreate and
 * unregistration in onDestroy both depend on the same useEventBus hook. The App registration made
 * in onCreate is released only when the activity is finishing.
 */
package com.braralor.at.commom;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.umeng.analytics.MobclickAgent;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.IBaseUI;
import com.braralor.at.ui.swipeback.SwipeBackActivity;
import com.braralor.at.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class BaseExamActivity extends SwipeBackActivity implements IBaseUI {
    private final String TAG = "BaseActivity";
    private FrameLayout viewContent;
    protected Context context;

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared shell layout is set first, and the subclass layout is inflated into its
        // viewContent frame below.
        setContentView(R.layout.activity_base);
        App.getInstance().setOnActivityCreate(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        viewContent = (FrameLayout) findViewById(R.id.viewContent);
        context = this;
        LayoutInflater.from(this).inflate(getContentView(), viewContent);
        ButterKnife.bind(this);
        // Here the bar starts after ButterKnife binding, whereas BaseActivity starts it before any
        // layout is set.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        initData();
        initListener();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When an overriding subclass enables the bar, a rotation or other configuration change
        // that the activity handles itself would otherwise keep the old bar setup, so it is set up
        // again.
        super.onConfigurationChanged(newConfig);
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).init();
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).init();
    }

    /**
     * ActivityView布局
     */
    protected abstract int getContentView();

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


    @Override
    public void afterBLExecuted(int action, Object t) {
    }

    /**
     * 根据颜色资源id获取颜色值
     */
    public int getColors(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //EMUI 3.x 上重新初始化沉浸式状态栏
        if (OSUtils.isEMUI3_x() && isImmersionBarEnabled()) {
            ImmersionBar.with(this).init();
        }
        // Umeng session tracking; it is paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        LogUtil.d("onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        LogUtil.d("onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("onDestroy");
        super.onDestroy();
        isImmersionBarEnabled();
        // Releases the reference App holds for this activity, matching setOnActivityCreate in
        // onCreate. Only a finishing one: finishActivity finishes one that isn't, and on a turn of
        // the device that would end the instance made in its place.
        if (isFinishing()) {
            App.getInstance().finishActivity(this);
        }
        // Must mirror the registration in onCreate, or the bus keeps a reference to the destroyed
        // activity.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
