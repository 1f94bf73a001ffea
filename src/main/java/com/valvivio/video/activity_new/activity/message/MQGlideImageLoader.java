/*
 * Adapts the Meiqia SDK's image loader to Glide, with one path that fetches a bitmap and reports
 * it to a listener and one that shows an image in an ImageView. Both first turn the url into a
 * load path with the inherited getPath. Both do nothing when given a null context or activity, and
 * in that case no listener is called.
 */
package com.valvivio.video.activity_new.activity.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

public class MQGlideImageLoader extends MQImageLoader {
    /**
     * 下载网络图片
     */
    @Override
    public void downloadImage(Context context, String url, final MQDownloadImageListener listener) {
        final String imagePath = getPath(url);
        if (context != null) {
            // Uses the application context, so the request follows the application's lifecycle
            // rather than any screen's; the SimpleTarget, given no size, asks for the bitmap at
            // its full size.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(imagePath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (listener != null){
                                listener.onSuccess(imagePath, resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // The listener is optional; on failure it gets only the path, with no
                            // bitmap.
                            super.onLoadFailed(errorDrawable);
                            if (listener != null){
                                listener.onFailed(imagePath);
                            }
                        }
                    });
        }
    }

    /**
     * 显示图片
     */
    @Override
    public void displayImage(Activity activity, final ImageView imageView, String url, int loadingResId, int failResId, int width, int height, final MQDisplayImageListener listener) {
        final String imagePath = getPath(url);
        if (activity != null) {
            // Tied to the activity, so Glide can stop the load along with it; the placeholder
            // shows while loading, the failure drawable shows on error, and the bitmap is sized to
            // the given width and height.
            RequestBuilder<Bitmap> builder = Glide.with(activity)
                    .asBitmap()
                    .load(imagePath)
                    .placeholder(loadingResId)
                    .error(failResId)
                    .override(width, height)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // not consumed, so Glide still applies the error drawable
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide still put the bitmap into imageView; the
                            // caller hears only of success, since failures are not passed to its
                            // listener.
                            if (listener != null){
                                listener.onSuccess(imageView, imagePath);
                            }
                            return false;
                        }
                    });
            builder.into(imageView);
        }
    }
}
