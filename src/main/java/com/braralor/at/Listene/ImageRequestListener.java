package com.braralor.at.Listene;

import com.braralor.at.util.LogUtil;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that logs a failed load and lets Glide go on as usual (both methods return
 * false).
 */
@SuppressWarnings("rawtypes")
public class ImageRequestListener implements RequestListener {

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        LogUtil.e("image load failed: " + model + " " + e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
