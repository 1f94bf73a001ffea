// Stand-in for the ByteDance effect demo's BitmapUtils: saves a bitmap as a JPEG file in the temp (cache) folder.
package com.bytedance.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** The saved file, or null when there is no bitmap or it can't be written. */
    public static File saveToLocal(Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(System.getProperty("java.io.tmpdir"), "bitmap_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return null;
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
