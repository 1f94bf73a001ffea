/*
 * Decodes image files into smaller bitmaps, turns YUV frames into bitmaps through an in-memory
 * JPEG, and re-encodes bitmaps as JPEG at falling quality to get near a 100 KB size.
 * calculateInSampleSize supplies the power-of-two scale that decodeSampledBitmap uses.
 */
package com.valvivio.video.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * Always decodes at half width and height (inSampleSize 2) in ALPHA_8, which keeps only an
     * alpha channel at one byte per pixel.
     */
    public static Bitmap decodeNewAnimBitmap(String filepath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        return BitmapFactory.decodeFile(filepath, options);
    }

    /**
     * The bounds-only pass fills outWidth and outHeight without allocating pixels. The target is
     * half of each side, so for an image of at least 2x2 the sample size comes out as 2. For
     * example, 1000x800 asks for 500x400 and decodes at that size.
     */
    public static Bitmap decodeSampledBitmap(String filepath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // 初始化参数
        BitmapFactory.decodeFile(filepath, opt);
        int desiredWidth = opt.outWidth / 2;//指定显示的宽度，高度等比缩放
        int desiredHeight = opt.outHeight / 2;//指定显示的高度，宽度等比缩放
        opt.inSampleSize = BitmapUtils.calculateInSampleSize(opt, desiredWidth, desiredHeight);
        opt.inJustDecodeBounds = false;

        opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
        BitmapFactory.decodeFile(filepath, opt);
        return BitmapFactory.decodeFile(filepath, opt);
    }


    /**
     * YUV420数据转换为bitmap
     */
    public static Bitmap yuv420TransfromToBitmap(YuvImage mYuvImage){
        // Encodes the whole frame as a JPEG at quality 100 and decodes those bytes. Returns null
        // for a null image, or when compression or decoding fails.
        Bitmap bmp = null;
        ByteArrayOutputStream mByteArrayOutputStream = null;
        if (mYuvImage != null) {
            try {
                mByteArrayOutputStream = new ByteArrayOutputStream();
                mYuvImage.compressToJpeg(new Rect(0, 0, mYuvImage.getWidth(), mYuvImage.getHeight()), 100, mByteArrayOutputStream);
                bmp = BitmapFactory.decodeByteArray(mByteArrayOutputStream.toByteArray(), 0, mByteArrayOutputStream.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtil.tryClose(mByteArrayOutputStream);
            }
        }
        return bmp;
    }

    /**
     * Returns 1 when the image already fits both targets. Otherwise it doubles while half the
     * original size divided by the factor still reaches both targets. For example, 4000x3000 with
     * a target of 1000x750 uses ratios of 2000 and 1500: factor 1 passes, factor 2 passes (1000
     * and 750), and factor 4 fails, so the result is 4 and the image decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 原始宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 成倍增大inSampleSize，保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize >= reqHeight && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Leaves the source bitmap untouched and returns a new one decoded from the final JPEG bytes,
     * so the result is opaque and carries compression loss.
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Quality drops by 10 each pass: 100, 90, 80 and so on. Because of integer division the
        // size target is under 101 KB (103424 bytes), not 100 KB; the loop also stops after quality 0.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            //重置baos即清空baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return newBitmap;
    }
}
