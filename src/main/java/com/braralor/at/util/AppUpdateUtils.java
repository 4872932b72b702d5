package com.braralor.at.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppUpdateUtils {

    /**
     * Request code of the "install unknown apps" settings screen; the activity installs again when
     * it comes back with RESULT_OK.
     */
    public static final int INSTALL_PERMISSION_REQUEST = 99;

    /**
     * Installs the apk downloaded to the external cache as ajiaAt.apk. From Android 8 on, the
     * settings screen that allows installing is opened first when the app may not install yet.
     */
    public static void installApk(Activity activity) {
        File apkFile = new File(activity.getExternalCacheDir(), "ajiaAt.apk");
        if (!apkFile.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), INSTALL_PERMISSION_REQUEST);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(activity, "com.braralor.at.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }
}
