/*
 * Downloads each TeacherRemarks image through Glide as a Bitmap, stores it on that entry, and
 * reports back through ImageLoadCallback. Both methods keep a one-element counter array, which the
 * anonymous targets can change, and a map keyed by question number and image index. onImagesLoaded
 * is sent only when the counter reaches the list size. A failed load or an empty URL sends
 * onImagesLoadeFail instead and does not advance the counter. The copy variant also keeps an
 * ARGB_8888 copy of each bitmap.
 */
package com.braralor.at.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.braralor.at.util.CheckUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载全部涂鸦图片类
 */

public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * onImagesLoaded receives the original list and the map; onImagesLoadeFail can be called once
     * per failing entry, so a caller may see it several times for one load.
     */
    public interface ImageLoadCallback {

        void onImagesLoaded(List<TeacherRemarks> teacherRemarksList, Map<String, TeacherRemarks> teacherRemarksList1);

        void onImagesLoadeFail(String errorMsg);
    }


    public static void loadImagesAsBitmaps(Context context, final List<TeacherRemarks> teacherRemarks, final ImageLoadCallback callback) {
        // An int[] rather than an int because locals captured by anonymous classes must be
        // effectively final; the array reference stays fixed while its element changes.
        final int[] counter = {0};
        final Map<String, TeacherRemarks> map = new HashMap<>();
        // With an empty list the loop never runs and neither callback fires.
        for (final TeacherRemarks teacherRemark : teacherRemarks) {
            if (!CheckUtils.isEmpty(teacherRemark.getUrl())) {
                Glide.with(context)
                        .load(teacherRemark.getUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                counter[0]++;
                                // 当所有图片加载完成后，回调所有图片的Bitmap
                                teacherRemark.setResource(resource);
                                // Built from the question number and the image index; two entries
                                // that produce the same key overwrite each other, so the map can
                                // hold fewer entries than the list.
                                String key = teacherRemark.getQuestionNo() + teacherRemark.getImageIndex();
                                map.put(key, teacherRemark);

                                // Compared with the full list size, which includes entries with
                                // empty URLs that never count, so one empty URL or failed load
                                // keeps onImagesLoaded from being called.
                                if (counter[0] == teacherRemarks.size()) {
                                    callback.onImagesLoaded(teacherRemarks, map);
                                }
                            }
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // 处理加载失败的情况
                                Log.e(TAG, "Failed to load image: " + e.getMessage());
                                callback.onImagesLoadeFail("涂鸦图片加载失败");
                            }
                        });
            } else {
                callback.onImagesLoadeFail("涂鸦图片加载失败");
            }
        }
    }


    public static void loadImagesAsCopyBitmaps(Context context, final List<TeacherRemarks> teacherRemarks, final ImageLoadCallback callback) {
        final int[] counter = {0};
        final Map<String, TeacherRemarks> map = new HashMap<>();
        for (final TeacherRemarks teacherRemark : teacherRemarks) {
            if (!CheckUtils.isEmpty(teacherRemark.getUrl())) {
                Glide.with(context)
                        .load(teacherRemark.getUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                counter[0]++;
                                // 当所有图片加载完成后，回调所有图片的Bitmap
                                teacherRemark.setResource(resource);
                                if (!resource.isRecycled()) {
                                    // With isMutable false, copy returns a separate immutable
                                    // ARGB_8888 bitmap that Glide's pool does not own; it is made
                                    // only when the resource Glide passed in is not recycled.
                                    Bitmap usefulBitmap = resource.copy(Bitmap.Config.ARGB_8888, false);
                                    teacherRemark.setPainScaledBitmap(usefulBitmap);
                                    Log.e("haha ","onResourceReady图片没釋放了");
                                }else{
                                    Log.e("haha ","onResourceReady图片被釋放了");
                                }

                                String key = teacherRemark.getQuestionNo() + teacherRemark.getImageIndex();
                                map.put(key, teacherRemark);

                                if (counter[0] == teacherRemarks.size()) {
                                    callback.onImagesLoaded(teacherRemarks, map);
                                }
                            }
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // 处理加载失败的情况
                                Log.e(TAG, "Failed to load image: " + e.getMessage());
                                callback.onImagesLoadeFail("涂鸦图片加载失败");
                            }
                        });
            } else {
                callback.onImagesLoadeFail("涂鸦图片加载失败");
            }
        }
    }

}
