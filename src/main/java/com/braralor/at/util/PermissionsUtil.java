/*
 * Checks the results of a runtime permission request and, when one is missing, tells the user. The
 * dialog is shown on App's top activity, and a toast replaces it when there is no activity. The
 * dialog's settings button opens this app's details page in system settings.
 */
package com.braralor.at.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.braralor.at.application.App;

public class PermissionsUtil {

    /**
     * True when every result is PERMISSION_GRANTED.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array contains no denial, so the method returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user that a permission is missing and offers the app's settings page.
     */
    public static void showMissingPermissionDialog(String permissionName) {
        // AlertDialog needs an activity context, which is why the method falls back to a toast
        // when App reports no current activity.
        final Activity activity = App.getInstance().currentActivity();
        if (activity == null) {
            ToastUtil.show("当前应用缺少必要权限(" + permissionName + ")");
            return;
        }
        // Because the dialog is not cancelable, only its two buttons close it.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限(" + permissionName + ")。\n\n请点击\"设置\"-\"权限\"，打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI selects this app's details screen.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
