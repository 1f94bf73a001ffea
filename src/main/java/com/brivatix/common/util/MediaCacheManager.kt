/*
 * Saves images and videos into the shared media store, and turns views or bitmaps into
 * size-limited JPEG cache files. An image save decodes a file to a bitmap and writes it through
 * putBitmapToMedia. A video save copies the file's bytes into a new media row. Both report the
 * outcome with a toast. convertViewToBitmap renders a view, and imageZoomNot0om shrinks the bitmap
 * toward a kilobyte limit and writes it to a fresh file named by FileLocalCacheManager.
 * insertImgToMedia removes its cache file after saving; putVideoToMedia removes it only when the
 * copy succeeded.
 */
package com.brivatix.common.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.provider.MediaStore
import android.view.View

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import kotlin.math.sqrt

object MediaCacheManager {

    /**
     * check is img file
     * @param fName   the file name
     */
    @JvmStatic
    fun checkIsImageFile(fName: String): Boolean {
        // Takes the text after the last dot, or the whole name when there is no dot, because
        // lastIndexOf then gives -1 and the substring starts at 0; for example "Photo.JPG" yields
        // "jpg" and matches.
        val fileType =
            fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase(Locale.getDefault())
        return fileType == "jpg" || fileType == "png" || fileType == "gif" || fileType == "jpeg" || fileType == "bmp"
    }

    /**
     * Saves the image under a fixed display name, then deletes the cache file.
     */
    fun insertImgToMedia(application: Context, cacheFile: File) {
        putImgFileToMedia(application, "fuRong", cacheFile)
        FileLocalCacheManager.deleteCacheFile(cacheFile)
    }

    fun putImgFileToMedia(context: Context, imgName: String?, cacheFile: File) {
        val bmp: Bitmap = FileInputStream(cacheFile).use { BitmapFactory.decodeStream(it) }
        putBitmapToMedia(
            context, imgName, bmp,
            FileLocalCacheManager.getMimeType(cacheFile)
        )
    }

    /**
     * Inserts a new image row with the given name and MIME type, then writes the bitmap into it as
     * JPEG at quality 100.
     */
    fun putBitmapToMedia(context: Context, imgName: String?, bm: Bitmap, mime_type: String) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imgName)
        values.put(MediaStore.Images.Media.MIME_TYPE, mime_type)
        // insert returns the URI of the new row, or null when the row could not be created.
        val uri =
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        var outStream: OutputStream? = null
        try {
            if (uri != null) {
                outStream = context.contentResolver.openOutputStream(uri)
            }
            // A null URI or a null stream is turned into an IOException, so it reaches the same
            // failure toast as a write error.
            if (outStream == null) throw IOException("no output stream")
            bm.compress(
                CompressFormat.JPEG, 100,
                outStream
            )
            outStream?.flush()
            outStream?.close()
            FastToast.show(context, "图片保存成功!")
        } catch (e: IOException) {
            FastToast.show(context, "图片保存失败")
            e.printStackTrace()
        } finally {
            outStream?.close()
        }
    }

    /**
     * Registers a new video row with the cache file's MIME type and streams the file's bytes into
     * it.
     */
    fun putVideoToMedia(context: Context, cacheFile: File) {

        Logger.d(
            "putVideoToMedia",
            cacheFile.absolutePath + "  " + FileLocalCacheManager.getMimeType(cacheFile)
        )
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "")
        values.put(MediaStore.Images.Media.MIME_TYPE, FileLocalCacheManager.getMimeType(cacheFile))
        val uri =
            context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
        var outStream: OutputStream? = null
        var fis: FileInputStream? = null
        var saved = false
        try {
            if (uri != null) {
                outStream = context.contentResolver.openOutputStream(uri)
            }
            if (outStream == null) throw IOException("no output stream")
            fis = FileInputStream(cacheFile)
            // Copies in 1 KiB chunks until read returns -1, writing from each chunk only the count
            // actually read.
            val buffer = ByteArray(1024)
            var arg: Int
            while (fis.read(buffer).also { arg = it } != -1) {
                outStream?.write(buffer, 0, arg)
            }
            // Set only after the whole copy finished without an IOException.
            saved = true
            FastToast.show(context, "视频保存成功!")
        } catch (e: IOException) {
            FastToast.show(context, "视频保存失败")
            e.printStackTrace()
        } finally {
            outStream?.close()
            fis?.close()
        }
        // This runs after the finally block, so the cache file is removed only when the copy
        // succeeded.
        if (saved) FileLocalCacheManager.deleteCacheFile(cacheFile)
    }

    /**
     * 自定义view转bitmap
     */
    @JvmStatic
    fun convertViewToBitmap(context: Context, v: View?, maxSize: Int): File? {
        // Returns null for a null view or for any exception while rendering or saving. Otherwise
        // it returns the file from imageZoomNot0om, with maxSize read as kilobytes.
        if (v == null) {
            return null
        }
        var cacheFile: File? = null
        try {
            v.isDrawingCacheEnabled = true
            v.buildDrawingCache()
            if (Build.VERSION.SDK_INT < 11) {
                v.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            } else {
                // Measures exactly at the view's current width and height and lays it out at its
                // current x and y, so the capture keeps its on-screen size.
                v.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        v.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        v.height,
                        View.MeasureSpec.EXACTLY
                    )
                )
                v.layout(
                    v.x.toInt(),
                    v.y.toInt(),
                    v.x.toInt() + v.measuredWidth,
                    v.y.toInt() + v.measuredHeight
                )
            }
            // Copies the measured area out of the drawing cache, so the cache can be released on
            // the next lines.
            val bitmap = Bitmap.createBitmap(
                v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight
            )
            v.isDrawingCacheEnabled = false
            v.destroyDrawingCache()
            cacheFile = imageZoomNot0om(context, bitmap, maxSize.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheFile
    }

    /**
     * 保证不发生OOM情况发生的图片压缩
     */
    @JvmStatic
    fun imageZoomNot0om(context: Context, bitmap: Bitmap?, maxSize: Double): File? {
        // A null bitmap gives null, and no file is created.
        if (bitmap == null) {
            return null
        }
        val options =
            BitmapFactory.Options()
        options.inDither = false
        options.inPurgeable = true
        options.inTempStorage = ByteArray(12 * 1024)
        options.inInputShareable = true
        options.inPreferredConfig = Bitmap.Config.ARGB_4444
        val baos = ByteArrayOutputStream()
        bitmap.compress(CompressFormat.JPEG, 100, baos)
        // This is the ratio of the full-quality JPEG size, in whole kilobytes, to the limit; the
        // byte count is divided by 1024 as an integer first. Example: 409600 bytes with maxSize
        // 100 gives 400 / 100 = 4.0.
        val size = baos.toByteArray().size / 1024 / maxSize

        // 计算缩放比
        var bm = bitmap
        if (size > 1) {
            // Dividing each side by the square root divides the pixel count by size, so ratio 4
            // turns 1000x800 into 500x400. With maxSize 0 and at least 1 KB, size is infinite,
            // both sides become 0.0, and scaleWithWh returns the bitmap unscaled.
            val scaledWidth: Double = bitmap.width / sqrt(size)
            val scaledHeight: Double = bitmap.height / sqrt(size)
            bm = scaleWithWh(bitmap, scaledWidth, scaledHeight)
        }
        // Gets a new randomly named JPG path from FileLocalCacheManager; an IOException while
        // writing makes the method return null.
        val cacheFile: File = createFile(context)
        try {
            val jpegStream = ByteArrayOutputStream()
            bm.compress(CompressFormat.JPEG, 100, jpegStream)
            val buffer =
                jpegStream.toByteArray()
            FileOutputStream(cacheFile).use { it.write(buffer) }
        } catch (e1: IOException) {
            e1.printStackTrace()
            return null
        } finally {
            try {
                baos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return cacheFile
    }

    /**
     * 图片缩放
     */
    private fun scaleWithWh(src: Bitmap, w: Double, h: Double): Bitmap {
        // A zero target size leaves the source as it is.
        if (w == 0.0 || h == 0.0) {
            return src
        } else {
            // 记录src的宽高
            val width = src.width
            val height = src.height
            val matrix = Matrix()
            // Each scale factor is the target size over the current size, e.g. 500 / 1000 = 0.5;
            // createBitmap applies them with filtering.
            val scaleWidth = (w / width).toFloat()
            val scaleHeight = (h / height).toFloat()
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true)
        }
    }

    private fun createFile(application: Context): File {
        val fileName = FileLocalCacheManager.createBufferFileRandomName(
            application,
            FileLocalCacheManager.FileFormat.JPG
        )
        return File(fileName)
    }
}
