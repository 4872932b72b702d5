// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: told of each
// pinch-zoom step, with the step's factor and its focus point.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
