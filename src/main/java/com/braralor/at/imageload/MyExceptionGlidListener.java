/*
 * Glide first shows the loaded image as usual. onResourceReady then copies it into a new bitmap,
 * scales every position from source-image pixels to loaded-bitmap pixels, strokes one red dashed
 * rounded rectangle per position and puts the copy into the PhotoView. Finally it passes both
 * scale factors to the listener, if one was given.
 */
package com.braralor.at.imageload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.braralor.at.Listene.MyRequestListener;
import com.braralor.at.R;
import com.braralor.at.model.VolumeRellBean;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * Glide target for a scanned page: once the image loads, shows a copy with a dashed box around
 * each position of the question. imageW and imageH are the size of the source image, in whose
 * pixels the positions are given.
 */
public class MyExceptionGlidListener extends GlideDrawableImageViewTarget {

    /**
     * Passed to MyRequestListener.loadImage when the marked image is shown.
     */
    public static final int IMAGE_SHOWN = 1;

    private Activity mActivity;
    private PhotoView mImageView;
    private List<VolumeRellBean.DataBean.PositionListBean> mPositionList;
    private int imageW;
    private int imageH;
    private MyRequestListener mMyRequestListener;

    public MyExceptionGlidListener(Activity activity, PhotoView imageView, List<VolumeRellBean.DataBean.PositionListBean> positionList, int imageW, int imageH, MyRequestListener myRequestListener) {
        super(imageView);
        mActivity = activity;
        mImageView = imageView;
        mPositionList = positionList;
        this.imageW = imageW;
        this.imageH = imageH;
        mMyRequestListener = myRequestListener;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        // If the activity is finishing or the source size is unknown, the plain image stays on
        // screen and the listener is skipped. Checking the size here also keeps the divisions
        // below from dividing by zero.
        if (mActivity.isFinishing() || imageW <= 0 || imageH <= 0) {
            return;
        }
        Bitmap bitmap = MyNewImageload.drawableToBitmap(resource);
        // Width and height get separate factors. For example, a 2000×3000 source loaded as
        // 1000×1500 gives 0.5 and 0.5, so a position at x 400 with width 200 becomes a box from
        // 200 to 300.
        double bili = (double) bitmap.getWidth() / imageW;
        double bilh = (double) bitmap.getHeight() / imageH;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mActivity.getResources().getColor(R.color.red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 15}, 0));

        // A Canvas needs a mutable bitmap, so the loaded image is drawn into a new ARGB_8888
        // bitmap of the same size instead of being drawn on directly.
        Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alteredBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (mPositionList != null) {
            for (VolumeRellBean.DataBean.PositionListBean position : mPositionList) {
                RectF rect = new RectF((float) (position.getCoordinateX() * bili),
                        (float) (position.getCoordinateY() * bilh),
                        (float) ((position.getCoordinateX() + position.getWidth()) * bili),
                        (float) ((position.getCoordinateY() + position.getHeight()) * bilh));
                // The corner radii are 10 horizontally and 8 vertically, in bitmap pixels; they
                // are not scaled with the image.
                canvas.drawRoundRect(rect, 10, 8, paint);
            }
        }
        mImageView.setImageDrawable(new BitmapDrawable(mActivity.getResources(), alteredBitmap));
        if (mMyRequestListener != null) {
            mMyRequestListener.loadImage(bili, bilh, IMAGE_SHOWN);
        }
    }
}
