/* Stand-in for SmartMediaPicker (me.bzcoder.mediapicker), not served here: written from the app's calls. */
package me.bzcoder.mediapicker;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class SmartMediaPicker {

    /** The first frame of the video at path, or null when it can't be read. */
    public static Bitmap getVideoPhoto(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }
}
