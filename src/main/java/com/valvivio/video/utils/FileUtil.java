/*
 * Builds the app's storage paths once, when the class first loads, and offers helpers to create
 * those folders, copy an asset out, read a file as text and close streams quietly. Every path
 * derives from ROOT_DIR, so the folder rootDir picks at load time fixes all the others for the
 * life of the process. checkCacheDir creates the folders, while copyAssetsFiles makes its own
 * parent folder. Failures in these helpers are logged through Logger and reported as false or null
 * rather than thrown.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.os.Environment;

import com.valvivio.video.app.YZBApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The app's cache folders and small file helpers.
 */
public class FileUtil {

    /** The app's own external files folder, or the shared storage folder before the app exists. */
    public static final String ROOT_DIR = rootDir();
    /**
     * Fixed at class load from ROOT_DIR, e.g. root /x/files gives /x/files/cache. If FileUtil is
     * first touched before the application object exists, all of these stay under shared storage.
     */
    public static final String CACHE_DIR = ROOT_DIR + File.separator + "cache";
    public static final String CACHE_IMAGE_DIR = ROOT_DIR + File.separator + "image";
    public static final String CACHE_SHARE_DIR = ROOT_DIR + File.separator + "share";
    public static final String CACHE_DOWNLOAD_DIR = ROOT_DIR + File.separator + "download";
    public static final String CACHE_ANIM_DIR = ROOT_DIR + File.separator + "anim";
    public static final String CACHE_ANIM_DIR_NEW = ROOT_DIR + File.separator + "anim_new";
    public static final String CACHE_WEBVIEW = ROOT_DIR + File.separator + "webview";
    /**
     * These share files sit inside CACHE_SHARE_DIR, so that folder must exist before they are
     * written.
     */
    public static final String WEB_SHARE_LOGO_PATH = CACHE_SHARE_DIR + File.separator + "web_share_logo.png";
    public static final String WEB_SHARE_APP_LOGO_PATH = CACHE_SHARE_DIR + File.separator + "web_share_app_logo.png";
    public static final String WEB_SHARE_POSTER_PATH = CACHE_SHARE_DIR + File.separator + "web_share_poster.png";
    /** Asset names, copied into the files folder at start. */
    public static final String LOGO_FILE_NAME = "logo.png";
    public static final String WATERMARK_FILE_NAME = "watermark.png";

    /**
     * Tries the app's external files folder first, then its internal files folder. The
     * shared-storage fallback is used when there is no application object or both calls return
     * null.
     */
    private static String rootDir() {
        Context app = YZBApplication.getApp();
        File dir = app == null ? null : app.getExternalFilesDir(null);
        if (dir == null && app != null) {
            dir = app.getFilesDir();
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "valvivio");
        }
        return dir.getAbsolutePath();
    }

    /** Creates the cache folders that are missing. */
    public static void checkCacheDir() {
        String[] dirs = {CACHE_DIR, CACHE_IMAGE_DIR, CACHE_SHARE_DIR, CACHE_DOWNLOAD_DIR, CACHE_ANIM_DIR,
                CACHE_ANIM_DIR_NEW, CACHE_WEBVIEW};
        for (String dir : dirs) {
            File file = new File(dir);
            // exists() is checked first because mkdirs returns false for a folder that is already
            // there, which would otherwise be logged as a failure.
            if (!file.exists() && !file.mkdirs()) {
                Logger.e("FileUtil", "can't create " + dir);
            }
        }
    }

    /** Copies an asset to destPath; false when the asset can't be read or the copy fails. */
    public static boolean copyAssetsFiles(Context context, String assetName, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            // Parent folders are made before the stream opens because FileOutputStream does not
            // create them; an existing file at destPath is overwritten.
            File dest = new File(destPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and only the bytes read in each pass are written,
            // so the last partial buffer is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Logger.e("FileUtil", "copy asset " + assetName + " failed", e);
            return false;
        } finally {
            // Both streams are closed on success and failure alike, and either may still be null
            // if opening failed.
            tryClose(in);
            tryClose(out);
        }
    }

    /** The file's text as UTF-8, null when it can't be read. */
    public static String readFileToString(String path) {
        FileInputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            // The buffer is sized from the file's length at open time. If the file shrinks, the
            // loop stops early at -1 and only offset bytes are decoded; bytes added later are not
            // read.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                // read may return fewer bytes than asked, so offset advances until the buffer is
                // full.
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            // An empty file gives an empty string, not null.
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.e("FileUtil", "read " + path + " failed", e);
            return null;
        } finally {
            tryClose(in);
        }
    }

    /**
     * A random UUID without its dashes gives 32 hex characters, then the .jpg suffix.
     */
    public static String getRandomImageFileName() {
        return UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so this can run in finally
     * blocks without masking the first error.
     */
    public static void tryClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
