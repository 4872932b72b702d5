/*
 * Login screen with two tabs, phone and EEID, each backed by a KongFrament page in a ViewPager
 * that the QMUITabSegment follows. When a picUrl is stored in the app config, a
 * TeacherDialogFragment is also shown. Its submit action asks for storage write permission, then
 * loads that URL with Glide as a bitmap, then inserts the bitmap into the system image store. Each
 * of these steps reports its failure with a toast.
 */
package com.braralor.at.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.dialog.TeacherDialogFragment;
import com.braralor.at.ui.adapter.FactortTabFragmentAdapter;
import com.braralor.at.ui.fragment.KongFrament;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.PermissionInterceptor;
import com.braralor.at.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mTabSegment.setDefaultSelectedColor(getColors(R.color.main_bar_select));
        mTabSegment.setDefaultNormalColor(getColors(R.color.c2626));
        mTabSegment.addTab(new QMUITabSegment.Tab("手机登录"));
        mTabSegment.addTab(new QMUITabSegment.Tab("EEID登录"));
        // The empty default covers a missing key, so the dialog appears only when CheckUtils does
        // not treat the stored value as empty.
        String picUrl = App.getInstance().getConfig("picUrl", "");
        if (!CheckUtils.isEmpty(picUrl)) {
            showTeacherDialogFragment(picUrl);
        }
        List<KongFrament> fragments = new ArrayList<>();
        // Pages are added in the same order as the tabs, index 0 for phone and 1 for EEID, so the
        // tab strip and the pager line up by position.
        fragments.add(KongFrament.newInstance(0, ""));
        fragments.add(KongFrament.newInstance(1, ""));
        FactortTabFragmentAdapter adapter = new FactortTabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    private void showTeacherDialogFragment(String picUrl) {
        TeacherDialogFragment teacherDialogFragment = TeacherDialogFragment.newInstance();
        // The listener ignores position and object, so any submit from the dialog starts the
        // permission request.
        teacherDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
            @Override
            public void onSubmitClick(int position, Object object) {
                // The write permission is requested before anything is loaded, because the image
                // is saved only after the permission is granted.
                XXPermissions.with(LoginActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // Nothing is loaded unless every requested permission was granted.
                                if (all) {
                                    // 使用Glide加载图片并保存到系统相册
                                    Glide.with(LoginActivity.this)
                                            .load(picUrl)
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                // asBitmap makes Glide hand this target a decoded
                                                // Bitmap, which is the type insertImage takes, so
                                                // the save runs only after a successful load.
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    try {
                                                        saveImageToGallery(resource);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtil.show("保存图片失败: " + e.getMessage());
                                                    }
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    ToastUtil.show("图片加载失败");
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // never is true when the user has chosen not to be asked again, so
                                // the message warns that the feature stays unavailable. Otherwise
                                // the next submit can ask again.
                                if (never) {
                                    ToastUtil.show("文件写入被拒绝，部分功能将无法使用");
                                } else {
                                    ToastUtil.show("获取文件写入被拒绝");
                                }
                            }
                        });
            }
        });
        // The class name serves as the fragment tag.
        teacherDialogFragment.show(getSupportFragmentManager(), teacherDialogFragment.getClass().getName());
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
    }
    /**
     * 将Drawable转换为Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * 保存图片到系统相册
     */
    private void saveImageToGallery(Bitmap bitmap) {
        // insertImage writes the bitmap into the media store titled teacher_one and returns the
        // new item's URI as a string, or null when the insert fails, which is why the result is
        // checked before use.
        try {
            // 将Bitmap保存到图库
            String url = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    bitmap,
                    "teacher_one",
                    "Teacher image"
            );

            if (url != null) {
                ToastUtil.show("图片已保存到相册");
                // 通知系统更新媒体库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse(url));
                // The scan broadcast carries that returned URI so that media listeners pick up the
                // new image.
                sendBroadcast(intent);
            } else {
                ToastUtil.show("保存图片失败");
            }
        } catch (Exception e) {
            // Any exception from the insert is shown to the user as a toast with its message
            // rather than passed up to the Glide callback.
            e.printStackTrace();
            ToastUtil.show("保存图片失败: " + e.getMessage());
        }
    }
}
