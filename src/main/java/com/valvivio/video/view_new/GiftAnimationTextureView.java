/*
 * TextureView that is its own SurfaceTextureListener, holding a usable flag and size that the
 * callbacks keep current. It also gathers animation frame bitmaps in the order they are added. It
 * declares a listener interface with completion callbacks for a group and for a round.
 */
package com.valvivio.video.view_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Surface callbacks record whether the texture is usable and its current size. Frames are kept
 * separately in mAnimBitmaps.
 */
public class GiftAnimationTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private boolean mTextureEnable;
    private List<Bitmap> mAnimBitmaps;
    private int mTextureWidth;
    private int mTextureHeight;

    public GiftAnimationTextureView(Context context) {
        this(context, null);
    }

    public GiftAnimationTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAnimationTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mTextureEnable = true;
        mTextureWidth = width;
        mTextureHeight = height;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mTextureWidth = width;
        mTextureHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mTextureEnable = false;
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // callback; width and height keep their last values.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 添加动画显示的帧
     */
    public void addBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The list is created on the first non-null bitmap, so it stays null until then;
        // duplicates are kept, and call order is frame order.
        if (mAnimBitmaps == null) {
            mAnimBitmaps = new ArrayList<>();
        }
        mAnimBitmaps.add(bitmap);
    }

    public interface AnimationListener {
        void onGroupComplete();

        void onRoundComplete();
    }
}
