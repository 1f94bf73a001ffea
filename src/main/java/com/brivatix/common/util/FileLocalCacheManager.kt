/*
 * Builds file paths under the app's external Pictures and Movies directories, saves images there
 * as JPEG, and deletes or classifies local files. The public setLocalImagePath overloads choose a
 * file name and get a path from createBufferFile. The private overload then decodes a URL or local
 * path into a bitmap and writes it to that path. The setLocalImagePathByBitmap overloads write a
 * bitmap the caller already holds. Each save method returns the saved path, or an empty string
 * when there is nothing to save or decoding or writing fails, and recycles the bitmap once it is
 * written.
 */
package com.brivatix.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 本地文件创建、删除等操作的工具类
 */
object FileLocalCacheManager {
    private const val TAG = "FileLocalCacheManager"

    /**
     * Returns the app-specific external cache directory, or null when the platform has none
     * available, and logs its path first.
     */
    private fun getExternalCacheDir(context: Context): File? {
        val externalCacheDir = context.externalCacheDir
        Logger.d("TAG", externalCacheDir?.absolutePath)
        return externalCacheDir
    }

    /**
     * Same lookup as the cache helper, but for the Pictures folder of the app's external files
     * area; JPG and PNG paths are built on it, and clear empties it.
     */
    private fun getExternalFilesDirPic(context: Context): File? {
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        Logger.d("TAG", externalFilesDir?.absolutePath)
        return externalFilesDir
    }

    /**
     * Movies counterpart of the Pictures lookup, used for MP4 paths and by clear.
     */
    private fun getExternalFilesDirMovies(context: Context): File? {
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        Logger.d("TAG", externalFilesDir?.absolutePath)
        return externalFilesDir
    }

    private fun getExternalFilesDirDownloads(context: Context): File? {
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        Logger.d("TAG", externalFilesDir?.absolutePath)
        return externalFilesDir
    }

    private fun getExternalFilesDirDocuments(context: Context): File? {
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        Logger.d("TAG", externalFilesDir?.absolutePath)
        return externalFilesDir
    }

    private fun getExternalFilesDirMusic(context: Context): File? {
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        Logger.d("TAG", externalFilesDir?.absolutePath)
        return externalFilesDir
    }

    /**
     * 创建本地文件, 使用当前时间命名
     *
     * @param   fileFormat  保存后的文件format
     * @return  创建后的本地文件地址
     */
    fun createBufferFileRandomName(context: Context, fileFormat: FileFormat): String {
        val date = Date()
        // Names the file after the current time to the second (14 digits), so two calls in the
        // same second map to the same path and the later write replaces the earlier one; the fixed
        // locale keeps the digits independent of device settings.
        val fileName: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date)
        return createBufferFile(context, fileName, fileFormat)
    }

    /**
     * 创建本地文件
     *
     * @param   fileName    本地文件名称
     * @param   fileFormat  保存后的文件format
     * @return  创建后的本地文件地址
     */
    fun createBufferFile(context: Context, fileName: String, fileFormat: FileFormat): String {
        // Only assembles the path string; no file or directory is created here. The extension
        // comes from the enum constant, so the name "a" with JPG gives a path under Pictures
        // ending in "a.jpg". The when covers every FileFormat constant, so a new constant needs a
        // branch here.
        return when (fileFormat) {
            FileFormat.JPG, FileFormat.PNG -> {
                getExternalFilesDirPic(context)?.absolutePath + File.separator + File.separator + fileName + fileFormat.fileFormat
            }
            FileFormat.MP4 -> {
                getExternalFilesDirMovies(context)?.absolutePath + File.separator + File.separator + fileName + fileFormat.fileFormat
            }
        }
    }

    fun setLocalImagePath(context: Context, imageUrl: String?): String {
        var bufferFilesPath = ""
        // A null URL skips all work and yields the empty string, the same result as a failed
        // download or decode.
        if (imageUrl != null) {
            val bitmap = setLocalImagePath(
                imageUrl, Bitmap.CompressFormat.JPEG,
                createBufferFileRandomName(context, FileFormat.JPG)
            )
            if (bitmap != null) {
                bufferFilesPath = bitmap
            }
        }
        return bufferFilesPath
    }

    /**
     * 将提供图片地址对应的文件保存至本地
     */
    fun setLocalImagePath(context: Context, imageUrl: String?, saveFileName: String?): String {
        var bufferFilesPath = ""
        if (imageUrl != null) {
            // An absent or empty name falls back to the fixed "cache_img", so such calls keep
            // overwriting one file.
            val bitmap = setLocalImagePath(
                imageUrl, Bitmap.CompressFormat.JPEG,
                createBufferFile(
                    context,
                    if (saveFileName.isNullOrEmpty()) "cache_img" else saveFileName,
                    FileFormat.JPG
                )
            )
            if (bitmap != null) {
                bufferFilesPath = bitmap
            }
        }
        return bufferFilesPath
    }

    /**
     * 将提供图片地址对应的文件保存至本地，无法读取图片时返回空字符串
     */
    private fun setLocalImagePath(imageUrl: String, formatType: Bitmap.CompressFormat, saveFileName: String): String {
        val reading: Bitmap?
        val sourceFile: File
        // Any source starting with "http", https included, is fetched over the network; anything
        // else is read as a local file path, where a missing or undecodable file gives a null
        // bitmap.
        reading = if (imageUrl.startsWith("http")) {
            val url: URL
            var conn: HttpURLConnection
            val inputStream: InputStream
            try {
                url = URL(imageUrl)
                conn = url.openConnection() as HttpURLConnection
                try {
                    conn.doInput = true
                    conn.connect()
                    inputStream = conn.inputStream
                    // use closes the stream after decoding, and the inner finally then drops the
                    // connection even when connecting or decoding throws.
                    inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                // Network failures end the call with the empty string, matching the null-bitmap
                // case below.
                return ""
            }
        } else {
            BitmapFactory.decodeFile(imageUrl)
        }
        sourceFile = File(saveFileName)

        if (reading == null) {
            return ""
        }

        try {
            val bufferedOutputStream = BufferedOutputStream(FileOutputStream(sourceFile))
            try {
                // Quality 80 on the 0–100 scale of Bitmap.compress.
                reading.compress(formatType, 80, bufferedOutputStream)
                bufferedOutputStream.flush()
            } finally {
                bufferedOutputStream.close()
            }
            // This method created the decoded bitmap, so it recycles it here once the file is
            // written.
            reading.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return sourceFile.absolutePath
    }

    /**
     * 将提供Bitmap进行保存，保存失败时返回空字符串
     */
    @Throws(IOException::class)
    fun setLocalImagePathByBitmap(context: Context, fileName: String?, bitmap: Bitmap?): String {
        // Once passed in, the bitmap belongs to this method: it is recycled whether saving
        // succeeds or fails, so callers must not draw it afterwards. A null or empty name becomes
        // "cache_ico".
        if (bitmap != null) {
            var out: BufferedOutputStream? = null
            try {
                val bufferFilesPath = createBufferFile(
                    context,
                    if (fileName.isNullOrEmpty()) "cache_ico" else fileName,
                    FileFormat.JPG
                )
                out = BufferedOutputStream(FileOutputStream(bufferFilesPath))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
                out.close()
                bitmap.recycle()
                return bufferFilesPath
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closing again in finally covers failures thrown before the explicit close; an
                // exception from this close escapes to the caller, hence the declared IOException.
                out?.close()
            }
        }
        bitmap?.recycle()
        return ""
    }

    /**
     * Same write-and-recycle contract as the overload above, but the caller picks the target file
     * and gets back its path as the File was constructed, not made absolute.
     */
    @Throws(IOException::class)
    fun setLocalImagePathByBitmap(file: File, bitmap: Bitmap?): String {
        if (bitmap != null) {
            var out: BufferedOutputStream? = null
            try {
                out = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
                out.close()
                bitmap.recycle()
                return file.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                out?.close()
            }
        }
        bitmap?.recycle()
        return ""
    }

    /**
     * 删除指定文件
     */
    fun deleteCacheFile(file: File?) {
        // Only a regular file is removed; null, missing paths and directories are ignored, and the
        // result of delete is dropped.
        if (file != null && file.exists() && file.isFile) {
            file.delete()
        }
    }

    /**
     * 删除指定目录下的文件
     */
    fun deleteCacheFiles(dirFile: File?) {
        if (dirFile == null) {
            return
        }
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return
        }
        val files = dirFile.listFiles()
        // Only direct child files are removed, while subdirectories and their contents stay. A
        // null from listFiles, as on an I/O error, is treated like an empty directory. The loop
        // stops at the first file that cannot be deleted and leaves the rest in place.
        if (files != null && files.isNotEmpty())
            for (i in 0..files.size - 1) {
                if (files[i].isFile && !files[i].delete()) {
                    return
                }
            }
    }

    /**
     * 删除指定目录下文件及目录
     */
    fun deleteDirectory(dirFile: File): Boolean {
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        var flag = true
        // 删除文件夹下的所有文件(包括子目录)
        val files = dirFile.listFiles()
        // Depth-first: for a directory holding file x and subdirectory b with file y, x is
        // deleted, then y, then b, and finally the directory itself, which delete can only remove
        // once it is empty. The first failure stops the walk and returns false, leaving whatever
        // was not reached.
        if (files != null && files.isNotEmpty())
            for (i in 0..files.size - 1) {
                // 删除子文件
                if (files[i].isFile) {
                    flag = files[i].delete()
                    if (!flag) break
                } else { // 删除子目录
                    flag = deleteDirectory(files[i])
                    if (!flag) break
                }
            }
        if (!flag) return false
        // 删除当前目录
        return dirFile.delete()
    }

    /**
     * Returns the lower-cased text after the last dot: "Photo.JPG" gives "jpg" and "a.tar.gz"
     * gives "gz". A name with no dot or ending in a dot gives null, as do a null, missing or
     * directory file. Locale.US keeps case mapping the same across device languages.
     */
    private fun getSuffix(file: File?): String? {
        if (file == null) return null
        if (!file.exists() || file.isDirectory) {
            return null
        }
        val fileName = file.name
        if (fileName == "") return null
        if (!fileName.endsWith(".")) {
            val index = fileName.lastIndexOf(".")
            if (index != -1) {
                return fileName.substring(index + 1).toLowerCase(Locale.US)
            }
        }
        return null
    }

    fun getMimeType(file: File?): String {
        val dafaultMimeType = "file/*"
        val suffix = getSuffix(file) ?: return dafaultMimeType
        val mappingMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
        return if (mappingMimeType == null || mappingMimeType == "") {
            dafaultMimeType
        } else mappingMimeType
    }

    /**
     * 清空图片等
     */
    fun clear(context: Context) {
        // Removes the cache, Pictures and Movies roots themselves along with everything inside. A
        // failure in one tree does not stop the next, and no result is reported.
        getExternalCacheDir(context)?.let {
            deleteDirectory(it)
        }
        getExternalFilesDirPic(context)?.let {
            deleteDirectory(it)
        }
        getExternalFilesDirMovies(context)?.let {
            deleteDirectory(it)
        }
    }

    /**
     * 本地文件格式
     */
    enum class FileFormat(var fileFormat: String) {
        /**
         * Each value is an extension with its leading dot, appended directly to the file name by
         * createBufferFile.
         */
        JPG(".jpg"),
        PNG(".png"),
        MP4(".mp4");
    }
}
