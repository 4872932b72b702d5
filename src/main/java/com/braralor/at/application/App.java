/*
 * Application singleton holding a private string settings store, one Volley request queue and a
 * registry of open activities, all set up in onCreate. Screens register themselves on creation.
 * The finish methods drop an activity from the registry before finishing it, and currentActivity
 * returns the latest registered one that is not finishing.
 */
package com.braralor.at.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.braralor.at.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Application: holds the config store, the Volley request queue and the stack of open activities.
 */
public class App extends Application {

    private static final String CONFIG_NAME = "config";
    /**
     * Null until onCreate runs, so getContext throws NullPointerException if it is called earlier.
     */
    private static App instance;
    private RequestQueue mRequestQueue;
    private SharedPreferences mConfig;
    /**
     * Activities in registration order with no duplicates; the top is the one registered last.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the queue and database manager are built, so any code later in this method
        // that uses getInstance or getContext finds a non-null app.
        instance = this;
        mConfig = getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        mRequestQueue = Volley.newRequestQueue(this);
        GreenDaoManager.getInstance();
    }

    /**
     * An absent key gives "".
     */
    public String getConfig(String key) {
        return getConfig(key, "");
    }

    public String getConfig(String key, String defValue) {
        return mConfig.getString(key, defValue);
    }

    public void setConfig(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getConfig right after sees the new value.
        mConfig.edit().putString(key, value).apply();
    }

    public void removeConfig(String key) {
        mConfig.edit().remove(key).apply();
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public void cancelAllRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void setOnActivityCreate(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * The most recently registered activity that is not finishing, or null.
     */
    public Activity currentActivity() {
        // Walks from the top down and skips finishing ones: with [A, B] and B finishing, A is
        // returned.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed first, so an activity that is already finishing still leaves the registry;
            // finish is called only if it is not finishing yet.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<? extends Activity> cls) {
        // Matches are collected first because removing from the stack while iterating it would
        // throw ConcurrentModificationException; only the exact class matches, not subclasses.
        List<Activity> matches = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                matches.add(activity);
            }
        }
        for (Activity activity : matches) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        // Iterates a copy and clears the registry up front, so finishing the activities does not
        // disturb the loop.
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
