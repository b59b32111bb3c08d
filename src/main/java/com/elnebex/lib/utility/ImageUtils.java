/*
 * Shrinks an image file in two steps, a power-of-two subsample while decoding and then an exact
 * scale. The result is saved as a new cache file, and the original file is returned on failure.
 */
package com.elnebex.lib.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers.
 */
public class ImageUtils {

    /**
     * Scales the image to fit within maxWidth x maxHeight and writes it as a JPEG in the cache
     * directory. Returns src itself when it cannot be decoded or written.
     */
    public static File bitmapScaledFileTo(File src, int maxWidth, int maxHeight, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while one more halving keeps both sides at or above the target.
        // Example: 4000x3000 into 1000x1000 gives sample 2 (2000x1500), since at 4 the height
        // would be 750.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            return src;
        }

        // Capped at 1 so that images already inside the box are not enlarged. Continuing the
        // example, min(1000/2000, 1000/1500) = 0.5, which gives 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Bitmap scaled = bitmap;
        if (scale < 1f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }

        // Timestamped name, so each call writes a separate new file in the cache directory.
        File out = new File(context.getCacheDir(), "scaled_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            return src;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }
}
