/*
 * Shows a local PDF, given by the "filePath" extra, under a fixed title and the subject name, and
 * lets the user share the file. onCreate binds the views and sets a white status bar with dark
 * icons. initView reads the extras and loads the file into the PDFView. onViewClicked handles back
 * and share. shareFile sends the file with an ACTION_SEND chooser, using a MIME type from
 * getMimeType.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.gyf.immersionbar.ImmersionBar;
import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;

import java.io.File;

/**
 * 展示本地的PDF文件
 */
public class ErrorPdfActivity extends BaseActivity {

    @Bind(R.id.pdfView)
    PDFView pdfView;
    @Bind(R.id.toolbar_title)
    TextView tvTitle;
    @Bind(R.id.tv_subject_name)
    TextView tvSubjectName;
    @Bind(R.id.tv_share)
    ImageView tvShare;
    private String subjectName;
    private String filePath;

    @Override
    protected int getContentView() {
        return R.layout.activity_report_card_info;
    }

    @Override
    protected void initView() {
        subjectName = getIntent().getStringExtra("subjectName");
        filePath = getIntent().getStringExtra("filePath");
        tvSubjectName.setText(subjectName);
        tvTitle.setText("领取易错题");
        setPdf(new File(filePath));

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .barColor(R.color.white)
                .init();
    }


    /**
     * 打开PDF文件
     */
    private void setPdf(File file) {
        // Loads the file from its first page, scrolling vertically, with double-tap zoom and
        // antialiasing, and with no password or scroll handle.
        pdfView.fromFile(file)
                .defaultPage(0)//起始页
                .enableSwipe(true)//启用滑动
                .swipeHorizontal(false)//水平滚动
                .enableDoubletap(true)//双击
                .enableAnnotationRendering(false)//在Android View上呈现标注
                .password(null)//通关密码
                .scrollHandle(null)//自定义页脚
                .enableAntialiasing(true)//在低分辨率的设备上提高渲染质量
                .load();
    }


    @OnClick({R.id.back_tv, R.id.tv_share, R.id.tv_subject_name})
    public void onViewClicked(View view) {
        // tv_subject_name is also routed here but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_share:
                shareFile(filePath);
                break;

        }
    }

    private void shareFile(String path) {
        if (CheckUtils.isEmpty(path)) {
            return;
        }
        LogUtil.e("path:" + path);
        File file = new File(path);
        if (file.exists()) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            String mimeType = getMimeType(file.getAbsolutePath());
            intent.setType(mimeType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving app open the content URI produced below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.braralor.at.fileprovider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            startActivity(Intent.createChooser(intent, "分享文件"));

        } else {
            ToastUtil.show("文件不存在");
        }
    }

    private static String getMimeType(String fileUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String type = "*/*";
        if (fileUrl != null) {
            try {
                retriever.setDataSource(fileUrl);
                type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
            }
        }
        try {
            retriever.release();
        } catch (Exception e) {
        }

        return type;
    }


}
