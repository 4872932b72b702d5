package com.braralor.at.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

public class ImageUtil {

    /**
     * Adds the image file to the gallery; false when it cannot be decoded or stored.
     */
    public static boolean saveImageToGallery(Context context, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return false;
        }
        String title = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        return uri != null;
    }
}
