// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an ImageView
// that can be pinch-zoomed, dragged and tapped, through its own PhotoViewAttacher.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    /**
     * The library's PhotoView also has a constructor that takes a default style; this stub offers
     * only these two.
     */
    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setSuppMatrix(Matrix matrix) {
        attacher.setSuppMatrix(matrix);
    }

    public void getSuppMatrix(Matrix matrix) {
        attacher.getSuppMatrix(matrix);
    }
}
