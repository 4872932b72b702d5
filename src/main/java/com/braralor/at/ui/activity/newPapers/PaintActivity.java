/*
 * Lets the user draw marks over an image and returns the result to the caller. initData reads a
 * base image URL, an optional existing drawing URL and question details from the launching intent.
 * It loads the drawing with Glide if there is one, then the base image, and hands both, plus the
 * seek bar, to DrawingView. The eraser, colour and pen-size controls change how DrawingView
 * paints. Saving requests storage permissions, writes the drawing into the app's external files
 * folder, posts it to the marking endpoint and finishes with the server's URL. A loading dialog
 * covers the upload; cancelling it or destroying the activity cancels the request through the
 * shared tag.
 */
package com.braralor.at.ui.activity.newPapers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.callback.ErrorInfo;
import com.braralor.at.callback.GenericsCallback;
import com.braralor.at.callback.JsonGenericsSerializator;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.commom.NetWork;
import com.braralor.at.model.PainModel;
import com.braralor.at.util.AppUtil;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.LoadingStyleDialog;
import com.braralor.at.widget.PermissionInterceptor;
import com.braralor.at.widget.marking.DrawingView;
import com.braralor.at.widget.marking.IMGColorGroup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class PaintActivity extends BaseActivity {
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.eraser)
    CheckBox eraser;
    @Bind(R.id.img_screenshot)
    DrawingView mDrawingView;
    @Bind(R.id.cg_colors)
    IMGColorGroup cgGroup;
    @Bind(R.id.seek_test)
    SeekBar seekTest;
    @Bind(R.id.patin_group)
    RadioGroup patinGroup;
    @Bind(R.id.radio_button1)
    RadioButton radioButton1;
    @Bind(R.id.cr_white)
    RadioButton crWhite;
    @Bind(R.id.notch_screen)
    View notchScreen;
    @Bind(R.id.eraser_bg)
    ImageView eraserBg;
    @Bind(R.id.undo)
    ImageView undo;

    /**
     * Created on first use in showDialog and reused for later uploads.
     */
    private LoadingStyleDialog dialog;

    /**
     * The existing drawing to show over the base image; it is returned unchanged if the user saves
     * without editing it.
     */
    private String drawingUrl;

    /**
     * These start empty, but initData replaces them with getStringExtra results, which are null
     * when the extra is missing.
     */
    private String projectId = "";
    private String subjectCode = "";
    private String questionNo = "";
    private String url;
    /**
     * Sent back as imageIndex so the caller knows which image was edited; it is 0 when the intent
     * has no "index" extra.
     */
    private int index;

    /**
     * One tag is shared by the upload request, the dialog's cancel listener and onDestroy, so
     * either of the last two can cancel the upload.
     */
    private final String Tag = "uploadFile";

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again each time window focus changes, for example after the permission
        // prompt closes.
        hideBar(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setNotchScreen() {
        hideBar(this);
        // The notch height comes from the app config; if it is empty, the spacer keeps its layout
        // size.
        String notchHeight = App.getInstance().getConfig("notchheight");
        if (CheckUtils.isEmpty(notchHeight)) {
            return;
        }
        // The parsed value is used directly as a pixel height. For example, "80" gives a
        // full-width spacer 80 px tall in portrait; in landscape the spacer is hidden instead.
        int notch = DecimalUtil.changeInt(notchHeight);
        ViewGroup.LayoutParams params = notchScreen.getLayoutParams();
        if (CheckUtils.isLandscape(this)) {
            notchScreen.setVisibility(View.GONE);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = notch;
            notchScreen.setVisibility(View.VISIBLE);
            notchScreen.setLayoutParams(params);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save , R.id.undo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Save goes ahead only when both storage permissions are granted. A partial grant
                // does nothing and shows no message.
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (all){
                                    checkUploadFile();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // never is true when the user has denied the permission
                                // permanently, so only the message differs.
                                if (never){
                                    ToastUtil.show("文件存储权限被拒绝，部分功能将无法使用");
                                }else{
                                    ToastUtil.show("获取文件存储权限失败");
                                }
                            }
                        });
                break;
            case R.id.undo:
                mDrawingView.undo();
                break;
        }
    }

    /**
     * Checks run in order and each one returns early. Status 0 does nothing. An unedited original
     * drawing returns the existing URL without an upload. Nothing to save returns an empty
     * pathUrl. Otherwise the drawing is saved and uploaded.
     */
    private void checkUploadFile() {
        if (mDrawingView.getCurrentStatus() == 0) {
            return;
        }
        if (mDrawingView.isOriginalDrawingBitmap()) {
            setResult(drawingUrl);
            return;
        }

        if (!mDrawingView.isNeedSave()) {
            setResult("");
            return;
        }
        // The file name is the current time to the second, so two saves within the same second get
        // the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date curDate = new Date();
        String nameStr = formatter.format(curDate);
        File file = mDrawingView.saveImage(getExternalFilesDir(null).getAbsolutePath(), nameStr);
        // A null result and a missing file both stop here with a message before any network call.
        if (file == null) {
            ToastUtil.show("图片保存失败");
            return;
        }
        if (!file.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        uploadFile(file, nameStr);
    }

    /**
     * Shared by all three success paths: it packs the path, index and question number with
     * RESULT_OK and then closes the activity.
     */
    private void setResult(String pathUrl) {
        Intent intent = new Intent();
        intent.putExtra("pathUrl", pathUrl);
        intent.putExtra("imageIndex", index);
        intent.putExtra("questionNo", questionNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    public LoadingStyleDialog showDialog() {
        if (dialog == null) {
            dialog = new LoadingStyleDialog(context);
            // The dialog does not close on an outside touch, but a cancel, such as the back key,
            // stops the tagged upload.
            dialog.setCancelOutside(false);
            dialog.setMessage("文件保存中...");
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    OkHttpUtils.getInstance().cancelTag(Tag);
                }
            });
        }
        dialog.show();
        return dialog;
    }

    public void uploadFile(File file, String nameStr) {
        String sessionId = App.getInstance().getConfig("sessionId");
        // The session ID and token are read from the app config on each upload.
        Map<String, String> header = new HashMap<>();
        header.put("platform", "android");
        header.put("Content-Type", "application/json; charset=utf-8");
        header.put("auth-token", App.getInstance().getConfig("token"));
        header.put("version", AppUtil.getApkVersion());
        header.put("channel", "android");
        header.put("sessionId", sessionId);

        // The request body is built from the question identifiers together with the saved file and
        // its timestamp name.
        String content = ParamsUtil.teacherRemarkSave(projectId, subjectCode, questionNo, file, nameStr);
        // The dialog is shown before the request starts, and both callbacks dismiss it.
        showDialog();
        OkHttpUtils
                .postString()
                .url(NetWork.MARKING)
                .tag(Tag)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .headers(header)
                .build()
                .execute(new GenericsCallback<PainModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onFail(ErrorInfo errorInfo) {
                        super.onFail(errorInfo);
                        ToastUtil.show(errorInfo.getErrorMsg());
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(PainModel painModel, int i) {
                        dismissDialog();
                        // Code 0 returns the server's URL and finishes. Any other code only shows
                        // the server message, so the activity stays open and the user can save
                        // again.
                        if (painModel.getCode() == 0) {
                            String url = painModel.getData().getUrl();
                            setResult(url);
                        } else {
                            ToastUtil.show(painModel.getMessage());
                        }
                    }
                });
    }

    private void dismissDialog() {
        // The dialog exists only after showDialog has run at least once.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getContentView() {
        // The layout whose IDs the view binder looks up.
        return R.layout.activity_pain;
    }

    @Override
    protected void initView() {
        setNotchScreen();
    }


    private void initPaintMode() {
        // Preselects the first pen-size button and white as the colour. In landscape the image
        // gets a 40 dp side margin, converted to pixels.
        radioButton1.setChecked(true);
        crWhite.setChecked(true);
        if (CheckUtils.isLandscape(this)) {
            mDrawingView.setBitmapMarginLeftRight(DensityUtils.dip2px(40));
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        drawingUrl = intent.getStringExtra("drawingUrl");
        projectId = intent.getStringExtra("projectId");
        subjectCode = intent.getStringExtra("subjectCode");
        questionNo = intent.getStringExtra("questionNo");
        url = intent.getStringExtra("url");
        index = intent.getIntExtra("index", 0);
        initPaintMode();
        // The drawing is loaded first so it can be passed to the base-image load. If it is absent
        // or fails to load, null is passed and only the base image is shown.
        if (!CheckUtils.isEmpty(drawingUrl)) {
            Glide.with(this)
                    .load(drawingUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            setImageBitmap(null);
                        }
                    });
        } else {
            setImageBitmap(null);
        }
    }

    /**
     * Loads the base image from url and gives it, the drawing bitmap and the seek bar to
     * DrawingView together. Only success is handled here.
     */
    public void setImageBitmap(final Bitmap drawingBitmap) {

        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mDrawingView.setImageBitmap(resource, drawingBitmap, seekTest);
                    }
                });
    }

    @Override
    protected void initListener() {
        eraser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The background image marks the eraser as active while it is checked.
                eraserBg.setVisibility(checked?View.VISIBLE:View.INVISIBLE);
                mDrawingView.setEraserMode(checked);
            }
        });
        cgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Picking a colour unchecks the eraser, and that fires the eraser listener, which
                // hides the highlight and turns off eraser mode.
                eraser.setChecked(false);
                mDrawingView.setPenColor(cgGroup.getCheckColor());
            }
        });
        patinGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                eraser.setChecked(false);
                // The three buttons set pen sizes of 10, 20 and 30. Any other checked ID leaves
                // the size as it was.
                switch (checkedId) {
                    case R.id.radio_button1:
                        mDrawingView.setPenSize(10);
                        break;
                    case R.id.radio_button2:
                        mDrawingView.setPenSize(20);
                        break;
                    case R.id.radio_button3:
                        mDrawingView.setPenSize(30);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still running so that a late response does not call setResult on the
        // closed activity.
        OkHttpUtils.getInstance().cancelTag(Tag);
    }
}
