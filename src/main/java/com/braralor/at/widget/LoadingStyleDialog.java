package com.braralor.at.widget;

import android.content.Context;

/**
 * Wait dialog whose message can be changed, also while it is showing (e.g. a download percentage).
 */
public class LoadingStyleDialog extends LoadingDialog {

    public LoadingStyleDialog(Context context) {
        super(context);
    }

    public void setCancelOutside(boolean cancelOutside) {
        setCanceledOnTouchOutside(cancelOutside);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
