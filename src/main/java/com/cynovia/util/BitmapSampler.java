/*
 * Decodes an image file at reduced resolution: decodeSampledBitmap first reads only the image
 * bounds, then asks calculateInSampleSize for a subsampling factor and decodes the file a second
 * time with that factor.
 */
package com.cynovia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapSampler {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A zero requested dimension means no scaling.
        if (reqWidth == 0 || reqHeight == 0) {
            return inSampleSize;
        }

        // Uses the smaller of the rounded height and width ratios, so the decoded image stays at
        // least about the requested size on one side; e.g. a 4000x3000 image requested at
        // 1000x1000 gives a height ratio of 3 and a width ratio of 4, so the factor is 3.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = BitmapSampler.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
