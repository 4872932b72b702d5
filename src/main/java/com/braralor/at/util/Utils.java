/*
 * Gives access to App's context through a static method.
 */
package com.braralor.at.util;

import android.content.Context;

import com.braralor.at.application.App;

public class Utils {

    public static Context getContext() {
        return App.getContext();
    }
}
