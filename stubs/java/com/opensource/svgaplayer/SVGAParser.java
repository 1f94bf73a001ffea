// Stand-in for SVGAPlayer's SVGAParser: reads the animation stream and reports it parsed on the main thread;
// the SVGA content itself is not decoded (no renderer).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
    }

    /**
     * Unlike SVGAPlayer, which decodes the animation, this stub only reads the stream, treats any
     * bytes as success with an empty entity, and ignores cacheKey, playCallback and alias.
     */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        new Thread(() -> {
            boolean ok;
            try {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n;
                while ((n = inputStream.read(buffer)) != -1) total += n;
                ok = total > 0;
            } catch (IOException e) {
                ok = false;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            final boolean parsed = ok;
            mainHandler.post(() -> {
                if (callback == null) return;
                if (parsed) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            });
        }, "SVGAParser").start();
    }
}
