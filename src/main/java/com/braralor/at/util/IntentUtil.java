package com.braralor.at.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braralor.at.application.App;

public class IntentUtil {

    public static void startActivity(Class<?> cls) {
        startActivity(cls, new Intent());
    }

    /**
     * Starts cls with the extras of intent, from the activity on top of App's stack, or from the
     * application context in a new task when there is none.
     */
    public static void startActivity(Class<?> cls, Intent intent) {
        Activity top = App.getInstance().currentActivity();
        Context context = top != null ? top : App.getContext();
        intent.setClass(context, cls);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent startIntentActivity(Class<?> cls, Intent intent) {
        intent.setClass(App.getContext(), cls);
        return intent;
    }
}
