package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the request tasks. The screen, fragment or service that builds a task must implement
 * IBaseUI, which receives the replies.
 */
public class BaseAsyncTask {

    protected IBaseUI iBaseUI;

    public BaseAsyncTask(Activity activity) {
        iBaseUI = (IBaseUI) activity;
    }

    public BaseAsyncTask(Fragment fragment) {
        iBaseUI = (IBaseUI) fragment;
    }

    public BaseAsyncTask(Context context) {
        iBaseUI = (IBaseUI) context;
    }

    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
    }
}
