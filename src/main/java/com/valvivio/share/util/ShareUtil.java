/*
 * Helpers that prepare images and IDs for sharing. They build a timestamp-based transaction tag,
 * turn a bitmap into a square JPEG byte array, and make a reduced thumbnail from an image file.
 * The thumbnail path first reads only the file's dimensions and derives a sample size and target
 * size from them. It then decodes, scales and optionally centre-crops the image, recycling each
 * intermediate bitmap it replaces.
 */
package com.valvivio.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**
     * Pixel-count ceiling used when choosing the sample size; 1920*1440 is 2,764,800 pixels.
     */
    private final static int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;

    /**
     * Returns the type followed by the current epoch milliseconds, or the milliseconds alone when
     * type is null, so "img" yields "img" plus the millisecond count.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap) {
        // A null bitmap returns null before anything is allocated.
        if (bitmap == null) {
            return null;
        }
        int width = 0, height = 0;

        // The square side is the shorter dimension; a 300x500 bitmap gives a 300x300 square taken
        // from its top-left corner, since the source and destination rectangles both start at 0,0.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        }else{
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
        Bitmap finalBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 100; the RGB_565 target has no alpha channel, so transparency is lost.
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        finalBitmap.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
            // The caller's bitmap is recycled on both paths, so it must not be used after this
            // call.
            bitmap.recycle();
        } catch (Exception e) {
            bitmap.recycle();
        }

        return result;

    }

    /**
     * 封面截图
     *
     * @param imagePath       封面图片的本地文件路径
     * @param fixed_width     期望的宽
     * @param fixed_height    期望的高
     * @param crop            目标尺寸和实际尺寸不符时，true 表示crop多余部分返回，false 表示压缩图片匹配期望的尺寸
     */
    public static Bitmap extractThumbNail(final String imagePath, final int fixed_height,final int fixed_width,
                                          final boolean crop) {
        // Parameters arrive height first, then width.
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;

        try {
            // 仅获取尺寸
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap != null)
                bitmap.recycle();

            // 实际高与期望高的比例
            double height_ratio = options.outHeight * 1.0 / fixed_height;
            // 实际宽与期望宽的比例
            double width_ratio = options.outWidth * 1.0 / fixed_width;

            // Crop takes the smaller ratio so both sides stay at least the target after
            // subsampling; otherwise it takes the larger. Example: a 4000x3000 file (w x h) with a
            // 150x150 target gives ratios 20 (height) and 26.67 (width), so crop truncates 20 to a
            // sample size of 20.
            options.inSampleSize = (int) (crop ? (height_ratio > width_ratio ? width_ratio : height_ratio) : (height_ratio < width_ratio ? width_ratio : height_ratio));
            if (options.inSampleSize <= 1)
                options.inSampleSize = 1;

            // Divides the total pixel count by the sample size and raises the size until the
            // result is under the ceiling; in the 4000x3000 case 12,000,000/20 = 600,000, so the
            // loop does not run.
            while ((options.outHeight * options.outWidth / options.inSampleSize) > MAX_DECODE_PICTURE_SIZE) {
                options.inSampleSize++;
            }

            int newHeight = fixed_height;
            int newWidth = fixed_width;
            // One side is pinned to the target and the other keeps the aspect ratio. For a
            // 3000x4000 file (w x h) with a 150x150 crop, the height ratio 26.67 beats the width
            // ratio 20, so width stays 150 and height becomes 150*4000/3000 = 200.
            if (crop) {
                if (height_ratio > width_ratio) {
                    newHeight = (int) (fixed_width * 1.0 * options.outHeight / options.outWidth);
                } else {
                    newWidth = (int) (fixed_height * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                // Without crop, the side with the larger ratio is pinned to the target so the
                // whole image fits inside the box.
                if (height_ratio < width_ratio) {
                    newHeight = (int) (fixed_width * 1.0 * options.outHeight / options.outWidth);
                } else {
                    newWidth = (int) (fixed_height * 1.0 * options.outWidth / options.outHeight);
                }
            }

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);

            if (bitmap == null)
                return null;

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // createScaledBitmap may return the same instance when no scaling is needed, so the
            // source is recycled only when a new bitmap came back.
            if (scaledBitmap != null && scaledBitmap != bitmap) {
                bitmap.recycle();
                bitmap =  scaledBitmap;
            }

            if (crop) {
                // The offsets centre the window; in the 150x200 example the crop starts at x 0 and
                // y (200-150)>>1 = 25.
                Bitmap cropBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - fixed_width) >> 1, (bitmap.getHeight() - fixed_height) >> 1,
                        fixed_width, fixed_height);
                if (cropBitmap == null)
                    return bitmap;

                if (cropBitmap != bitmap)
                    bitmap.recycle();
                bitmap = cropBitmap;
            }

        } catch (OutOfMemoryError e) {
            bitmap = null;
        }

        return bitmap;
    }

}
