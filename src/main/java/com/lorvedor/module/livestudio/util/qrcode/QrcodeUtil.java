/*
 * Turns text into a QR code bitmap with ZXing, and draws such a bitmap over a background bitmap.
 * createQrcodeBitmap encodes the content into a BitMatrix of the requested size and maps each cell
 * to a foreground or background colour in an ARGB_8888 bitmap. drawQrcodeOnBackgroud draws the
 * background unscaled at the top-left of a new canvas, then scales the QR bitmap into a given
 * rectangle. Exceptions are printed rather than thrown, giving a null or partly drawn result.
 */
package com.lorvedor.module.livestudio.util.qrcode;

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
     * Uses black modules on a white background.
     */
    public static Bitmap createQrcodeBitmap(String content, int width, int height) {
        return createQrcodeBitmap(content, width, height, Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码位图
     *
     * @param content  url
     * @param width    位图宽度
     * @param height   位图高度
     * @param colorFg  二维码前景色
     * @param colorBg  二维码背景色
     * @return 二维码位图
     */
    public static Bitmap createQrcodeBitmap(String content, int width, int height,int colorFg, int colorBg) {


        Bitmap bitmap = null;
        // Null content or a non-positive size returns null before any encoding.
        if (content == null || width <= 0 || height <= 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.toString());
            // MARGIN 0 asks ZXing for no quiet-zone border around the modules.
            hst.put(EncodeHintType.MARGIN, 0);//边框距
            QRCodeWriter writer = new QRCodeWriter();
            // The matrix is requested at exactly width x height, so the loops below read it once
            // per output pixel.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);

            //生成一维像素数组，即二维码
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {//true 为前景色, false 为背景色
                        // The pixel array is row-major: with width 120, cell (x = 5, y = 2) goes
                        // to index 2 * 120 + 5 = 245.
                        pixels[y * width + x] = colorFg;
                    } else {
                        pixels[y * width + x] = colorBg;
                    }

                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row of the array holds exactly one bitmap
            // row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);


        } catch (Exception e) {
            // Any encoding or bitmap failure, such as ZXing's WriterException, ends in a null
            // return.
            e.printStackTrace();
            return null;
        }
        return bitmap;

    }


    /**
     * 在背景图上画一个二维码图
     *
     * @param background 背景图
     * @param qrcode     二维码图，可以为背景透明二维码
     * @param qrSrcRect  画的二维码在背景图上的位置大小
     * @param dstWidth  背景图的存储宽度
     * @param dstHeight 背景图的存储高度
     * @return 背景图
     */
    public static Bitmap drawQrcodeOnBackgroud(Bitmap background, Bitmap qrcode,
                                               Rect qrSrcRect, int dstWidth, int dstHeight) {
        Bitmap res = null;


        // An invalid target size, like a missing QR bitmap below, returns the background object
        // itself, not a new bitmap.
        if (background == null || dstWidth <= 0 || dstHeight <= 0) {
            return background;
        }

        if (qrcode == null) {
            return background;
        }

        try {
            // The result is always a new bitmap of dstWidth x dstHeight, and the inputs are not
            // modified.
            res = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(res);

            // The background keeps its own size at the origin. Parts beyond dstWidth/dstHeight are
            // clipped, and any area it does not cover stays transparent.
            Rect bgSrcRect = new Rect(0, 0, background.getWidth(), background.getHeight());
            canvas.drawBitmap(background, null, bgSrcRect, null);
            // A null source rect scales the whole QR bitmap into qrSrcRect, which is given in
            // coordinates of the result bitmap.
            canvas.drawBitmap(qrcode, null, qrSrcRect, null);

        } catch (Exception e) {
            // If createBitmap threw, res is still null. If drawing threw, res is returned partly
            // drawn.
            e.printStackTrace();
            Logger.i("QrcodeUtil", e.toString());
        }
        return res;
    }

    /**
     * 在背景图上画一个二维码图
     *
     * @param background 背景图
     * @param qrcode     二维码图，可以为背景透明二维码
     * @param qrSrcRect  画的二维码在背景图上的位置大小
     * @return 背景图
     */
    public static Bitmap drawQrcodeOnBackgroud(Bitmap background, Bitmap qrcode,
                                               Rect qrSrcRect) {
        // Unlike the sized overload, a null input here returns null instead of the background. The
        // output is as large as the background.
        if (background != null && qrcode != null) {
            return drawQrcodeOnBackgroud(background, qrcode, qrSrcRect,
                    background.getWidth(), background.getHeight());


        }
        return null;
    }




}
