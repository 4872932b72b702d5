/*
 * Base fragment that keeps the host activity, tracks whether the page is currently shown, and
 * gives subclasses hooks to fill in. setUserVisibleHint (pages in a pager) and onHiddenChanged
 * (tabs shown or hidden) both set isVisible and then call lazyLoad when shown or onInvisible when
 * not, so subclasses put their data loading in lazyLoad. A subclass whose useEventBus returns true
 * is registered with the default EventBus in onCreate and unregistered in onDestroy. The loading
 * dialog is created the first time it is shown and dismissed in onDestroy, and afterBLExecuted is
 * the IBaseUI result callback that subclasses override.
 */
package com.braralor.at.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braralor.at.asynctask.IBaseUI;
import com.braralor.at.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements IBaseUI {
    protected Activity activity;
    /**
     * True while the fragment is the shown page (setUserVisibleHint) or the shown tab
     * (onHiddenChanged).
     */
    protected boolean isVisible;
    private LoadingDialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity; subclasses
        // use this field for dialogs and requests.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时加载数据
     */
    public void lazyLoad() {
    }

    /**
     * 不可见
     */
    public void onInvisible() {
    }

    /**
     * 初始View
     */
    public void init() {
    }

    /**
     * 初始监听
     */
    public void initListener() {
    }

    protected boolean useEventBus() {
        return false;
    }

    public void showLoadingDialog() {
        if (loadDialog == null) {
            // Created on first use with activity, so onAttach must have run before a subclass
            // shows the dialog.
            loadDialog = new LoadingDialog(activity);
        }
        loadDialog.show();
    }

    public void dissLoadingDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
    }

    @Override
    public void onDestroy() {
        // Closes a still-showing dialog before the fragment goes away.
        dissLoadingDialog();
        super.onDestroy();
        // Uses the same check as onCreate, so each unregister matches the register made there.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
