// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: told of a
// tap on the photo, with the point as fractions (0..1) of the displayed photo's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
