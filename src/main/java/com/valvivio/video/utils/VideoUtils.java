/*
 * Reads video metadata and frames with MediaMetadataRetriever. The width and height helpers parse
 * the retriever's metadata strings and return 0 when a value is missing or cannot be parsed. The
 * thumbnail helpers grab a frame, log or ignore retriever failures and return null in that case.
 * Every method releases its retriever in a finally block.
 */
package com.valvivio.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import java.util.HashMap;

public class VideoUtils {

    /**
     * An exception from setDataSource propagates to the caller after release. A missing height
     * makes parseFloat throw, which is caught, and the result is 0.
     */
    public static int getVideoHeight(String path) {
        int videoHeight = 0;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String videoH;
        try {
            mmr.setDataSource(path, new HashMap<String, String>());
            videoH = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            try {
                mmr.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }

        try {
            // Parsing through float accepts both "1080" and "1080.0" and truncates any fraction.
            videoHeight = (int) Float.parseFloat(videoH);
        } catch (Exception e) {

        }
        return videoHeight;
    }

    public static int getVideoWidth(String path) {
        int videoWidth = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String videoW;
        try {
            mmr.setDataSource(path, new HashMap<String, String>());
            videoW = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } finally {
            try {
                mmr.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        try {
            videoWidth = (int) Float.parseFloat(videoW);
        } catch (Exception e) {

        }
        return videoWidth;
    }

    /**
     * Returns the frame the retriever picks by default, or null if the source cannot be read; the
     * width and height arguments do not affect the result.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }

        return bitmap;
    }

    /**
     * Returns the frame nearest the start, sized by kind, or null when the source cannot be opened
     * or yields no frame.
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network and widevine sources use the overload that takes a header map, and local
            // paths use the plain-path overload.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // Requests the sync frame closest to time 0, which is usually the first keyframe.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC); // 获取第一帧图像的bitmap对象
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        // Kind 1 scales the longer side down to 512 and keeps the aspect ratio: 1920x1080 gives
        // scale 0.2667, which results in 512x288. Frames 512 pixels or smaller on both sides are
        // returned unchanged.
        if (kind == 1) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Video.Thumbnails.MICRO_KIND) {
            // MICRO_KIND yields a 96x96 center crop, and the full-size frame is recycled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
