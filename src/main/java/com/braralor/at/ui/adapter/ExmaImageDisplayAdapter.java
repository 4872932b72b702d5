/*
 * Shows watermarked bitmaps as thumbnails sized to the full screen width, with the height scaled
 * to keep each bitmap's aspect ratio.
 */
package com.braralor.at.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.WaterMarkBitmapBean;
import com.braralor.at.util.DensityUtils;

import java.util.List;

public class ExmaImageDisplayAdapter extends BaseQuickAdapter<WaterMarkBitmapBean, CustomViewHolder> {

    public ExmaImageDisplayAdapter(@Nullable List<WaterMarkBitmapBean> data) {
        super(R.layout.img_thumbnail_layout, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, WaterMarkBitmapBean item) {
        ImageView imgThumbnail = helper.getView(R.id.img_thumbnail);
        // A recycled bitmap is skipped, so the view keeps its earlier size and image.
        if (!item.getBitmap().isRecycled()) {
            Bitmap bitmap = item.getBitmap();
            // Example: a 1080-pixel screen and a 540×800 bitmap give a scale of 2.0 and a height
            // of 1600.
            float v = (float) DensityUtils.getScreenW() / (float) bitmap.getWidth();
            int imgHeight = (int) (bitmap.getHeight() * v);
            ViewGroup.LayoutParams layoutParams = imgThumbnail.getLayoutParams();
            layoutParams.height = imgHeight;
            imgThumbnail.setLayoutParams(layoutParams);
            imgThumbnail.setImageBitmap(bitmap);
        }
    }
}
