/*
 * Runs an in-app update: a notice dialog shows the update description, and accepting it opens a
 * progress dialog and starts a worker thread that downloads the APK from mApkUrl into the external
 * cache directory. The worker shares the progress field and interceptFlag with the main thread and
 * reports through mHandler with DOWN_UPDATE, DOWN_OVER or DOWN_ERROR. Completion triggers
 * installApk, and failure reopens the notice dialog. Declining the notice or cancelling the
 * download calls App.finishAllActivity. Only checkUpdateInfo starts the flow, and it sets the URL
 * and description that the dialogs and the download read.
 */
package com.braralor.at.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.widget.MaterialDialog;
import com.braralor.at.widget.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {
    /**
     * Bound in showDownloadDialog before the worker starts, so DOWN_UPDATE messages always find it
     * set.
     */
    private NumberProgressBar mProgress;
    private ProgressBar mProgressBar;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_ERROR = 3;
    private Activity mContext;
    private String mApkUrl = "";
    private Dialog noticeDialog;
    private Dialog downloadDialog;
    private String newupdateDescription = "";

    private Button btn_cancel;

    /**
     * Written by the download thread and read by mHandler on the main thread.
     */
    private int progress;
    private Thread downLoadThread;
    /**
     * Set when the user cancels the download; it stops the read loop and keeps failures after the
     * cancel from showing an error.
     */
    private boolean interceptFlag = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * UpdateManager must be created on the main thread for these toasts and dialogs to run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    mProgress.setProgress(100);
                    Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
                    // Runs before the dialog is dismissed; it opens the file the worker wrote
                    // under the same fixed name.
                    installApk();
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    break;
                case DOWN_ERROR:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show();
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    // A failed download leads back to the notice dialog, so the user can try
                    // again.
                    showNoticeDialog();
                    break;
                default:

                    break;
            }
        }
    };

    public UpdateManager(Activity context) {
        this.mContext = context;
    }

    public void checkUpdateInfo(Activity context, String apkUrl, String newupdateDescription) {
        // Replaces the constructor's activity; dialogs, toasts and the install use this one from
        // now on.
        mContext = context;
        mApkUrl = apkUrl;
        this.newupdateDescription = newupdateDescription;
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        final MaterialDialog dialog;
        View diaView = LayoutInflater.from(mContext).inflate(R.layout.check, null);
        LogUtil.e("newupdateDescription:" + newupdateDescription);
        TextView descriptionTv = diaView.findViewById(R.id.newupdate_description);
        descriptionTv.setText(newupdateDescription);
        dialog = new MaterialDialog(mContext, "软件版本更新", diaView, false);
        // Consuming every key, Back included, keeps the dialog open until one of its buttons is
        // pressed.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> true);
        dialog.setOnCancelButtonClickListener(v -> {
            dialog.dismiss();
            // Declining does more than close the dialog: it hands off to App.finishAllActivity.
            App.getInstance().finishAllActivity();
        });

        dialog.setOnAcceptButtonClickListener(v -> {
            dialog.dismiss();
            showDownloadDialog();
        });
        dialog.show();
        dialog.getButtonctAccept().setText("下载");
        dialog.getButtonctCancel().setText("取消");
    }

    private void showDownloadDialog() {
        final MaterialDialog dialog;
        View diaView = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
        mProgress = diaView.findViewById(R.id.progressbar1);
        TextView descriptionTv = diaView.findViewById(R.id.newupdate_description);
        descriptionTv.setText(newupdateDescription);
        dialog = new MaterialDialog(mContext, "软件版本更新", diaView, false);
        // Not cancelable, so only its single button, relabelled as cancel below, closes it.
        dialog.setCancelable(false);
        // Kept so that mHandler can dismiss this dialog when the download finishes or fails.
        downloadDialog = dialog;
        dialog.setOnAcceptButtonClickListener(v -> {
            dialog.dismiss();
            interceptFlag = true;
            App.getInstance().finishAllActivity();
        });
        dialog.show();
        dialog.getButtonctAccept().setText("取消");
        dialog.getButtonctCancel().setVisibility(View.GONE);
        // The download starts only after the dialog and mProgress exist.
        downloadApk();

    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(mApkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asking for an uncompressed body keeps getContentLength equal to the bytes
                // actually read; with transparent gzip it can come back as -1.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                int length = conn.getContentLength();
                // An unknown or zero size goes to the RuntimeException branch and is reported as
                // DOWN_ERROR.
                if (length > 0) {
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = null;
                    try {
                    int fileSize = length;// 根据响应获取文件大小
                    LogUtil.e("fileSize:" + fileSize);
                    is.available();
                    String sdPath = Utils.getContext().getExternalCacheDir() + "";
                    // A fixed file name that each download overwrites; installApk reads the same
                    // file.
                    String filePath = sdPath + "/ajiaAt.apk";
                    File file = new File(filePath);

                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int total = 0;
                    while (true) {
                        len = is.read(buffer);
                        total += len;
                        // Float division avoids integer truncation: 512000 of 1024000 bytes gives
                        // 0.5 * 100 = 50.
                        progress = (int) (((float) total / fileSize) * 100);
                        // 更新进度
                        Message msg = mHandler.obtainMessage();
                        msg.what = DOWN_UPDATE;
                        msg.arg1 = progress;
                        mHandler.sendMessage(msg);
                        // read returns -1 at the end of the stream, which posts DOWN_OVER and ends
                        // the loop.
                        if (len > 0) {
                            fos.write(buffer, 0, len);
                        } else {
                            mHandler.sendEmptyMessage(DOWN_OVER);
                            break;
                        }
                        // Checked after each chunk, so a cancel leaves a partial file behind and
                        // posts no DOWN_OVER.
                        if (interceptFlag) {
                            break;
                        }
                    }
                    } finally {
                        // The streams are closed here even when reading or writing throws.
                        if (fos != null) {
                            fos.close();
                        }
                        is.close();
                    }
                } else {
                    throw new RuntimeException("无法获知文件大小 ");
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Errors that come after a user cancel are only printed, so no toast or notice
                // dialog appears.
                if (!interceptFlag) {
                    mHandler.sendEmptyMessage(DOWN_ERROR);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (!interceptFlag) {
                    mHandler.sendEmptyMessage(DOWN_ERROR);
                }
            } catch (RuntimeException e) {
                if (!interceptFlag) {
                    mHandler.sendEmptyMessage(DOWN_ERROR);
                }
            }
        }
    };

    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    public void installApk() {
        File apkFile = new File(Utils.getContext().getExternalCacheDir(), "ajiaAt.apk");
        if (!apkFile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(mContext, "com.braralor.at.fileprovider", apkFile);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //授予临时读取权限
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the user must allow this app to install packages; without that
                // permission the settings screen opens and the install intent is not started.
                if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                    startInstallPermissionSettingActivity();
                } else {
                    mContext.startActivity(i);
                }
            } else {
                mContext.startActivity(i);
            }
        } else {
            // Below API 24 a plain file URI is passed straight to the installer.
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

            mContext.startActivity(i);

        }
    }

    /**
     * 将包名跳转到对应包名的设置界面，让用户选择打开允许安装权限的开关
     * 只适用于针对O版本
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens this app's own entry in the unknown-sources settings; the result
        // comes back to the activity with request code 1.
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        mContext.startActivityForResult(intent, 1);
    }
}
