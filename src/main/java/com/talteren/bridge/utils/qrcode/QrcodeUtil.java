/*
 * Turns a string into a QR code bitmap and lays such a bitmap over a background image.
 * createQrcodeBitmap asks ZXing's QRCodeWriter for a bit matrix at the requested pixel size with
 * no quiet zone. It then copies that matrix into an ARGB_8888 bitmap one pixel at a time.
 * drawQrcodeOnBackgroud draws the background and then the QR bitmap onto a new canvas, so the code
 * sits on top. Neither method throws on failure: each prints the exception, and the generator
 * returns null while the compositor returns whatever bitmap it had.
 */
package com.talteren.bridge.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.brivatix.common.util.Logger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class QrcodeUtil {

    /**
     * 生成二维码
     * @param contents 二维码内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     * @return 二维码图片
     */
    public static Bitmap createQrcodeBitmap(String contents, int widthPix, int heightPix) {
        // Uses black modules on a white background.
        return createQrcodeBitmap(contents, widthPix, heightPix, Color.BLACK, Color.WHITE);
    }
    /**
     * 生成二维码
     *
     * @param contents 二维码内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     * @param color 二维码颜色
     * @param colorBg 二维码区域背景颜色
     * @return 二维码图片
     */
    public static Bitmap createQrcodeBitmap(String contents, int widthPix, int heightPix, int color, int colorBg) {
        // Null content or a size of zero or less skips encoding and falls through to return null.
        if (null != contents && widthPix > 0
                && heightPix > 0) {
            try {
                // 配置参数
                Hashtable hints = new Hashtable();
                hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.toString());
                // A zero margin removes the quiet zone, so the modules fill the bitmap edge to
                // edge.
                hints.put(EncodeHintType.MARGIN, 0);
                // 图像数据转换，使用了矩阵转换
                BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
                // Row-major buffer where pixel (x, y) sits at index y * widthPix + x; in a
                // 200-wide image, (5, 2) lands at index 405.
                int[] pixels = new int[widthPix * heightPix];
                // 按照二维码的算法，逐个生成二维码的图片，
                // 两个for循环是图片横列扫描的结果
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = color;
                        } else {
                            pixels[y * widthPix + x] = colorBg;
                        }
                    }
                }
                // 生成二维码图片的格式，使用ARGB_8888
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride equals widthPix because the buffer rows are packed with no padding
                // between them.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            } catch (Exception e) {
                // Encoding errors are swallowed here, and the caller sees only the null returned
                // below.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap drawQrcodeOnBackgroud(Bitmap background, Bitmap qrBitmap, Rect qrSrcRect) {
        if (background == null || qrBitmap == null) {
            return null;
        }
        // The output takes the background's own width and height.
        return drawQrcodeOnBackgroud(background, qrBitmap, qrSrcRect, background.getWidth(), background.getHeight());
    }

    /**
     * @param background 背景图片
     * @param qrBitmap 二维码图片
     * @param qrSrcRect 二维码在背景图片上面的位置
     * @param finalWidth 生成图片的宽
     * @param finalHeight 生成图片的高
     * @return 合并两张图片生成的新图片bitmap
     */
    public static Bitmap drawQrcodeOnBackgroud(Bitmap background, Bitmap qrBitmap, Rect qrSrcRect, int finalWidth, int finalHeight) {
        // A null background returns null; a bad size or a missing QR bitmap returns the given
        // background unchanged instead of a new bitmap.
        if (null == background || finalWidth <= 0 || finalHeight <= 0) {
            return background;
        }
        if (null == qrBitmap) {
            return background;
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            //画原始图
            canvas.drawBitmap(background, null, new Rect(0, 0, background.getWidth(), background.getHeight()), null);
            //画二维码图
            canvas.drawBitmap(qrBitmap, null, qrSrcRect, null);
        } catch (Exception e) {
            // If drawing fails after createBitmap succeeded, the partly drawn bitmap is still
            // returned; if createBitmap itself fails, the result is null.
            e.printStackTrace();
            Logger.i("QrcodeUtil", e.toString());
        }
        return bitmap;
    }

}
