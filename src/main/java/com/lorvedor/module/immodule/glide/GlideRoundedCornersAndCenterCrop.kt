/*
 * Glide caches the output under a key built from this class's ID and its radius. equals, hashCode
 * and updateDiskCacheKey all use those two values, so equal radii share memory and disk cache
 * entries, while a different radius gets its own.
 */
package com.lorvedor.module.immodule.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Center-crops the image to the target size, then rounds its corners by radius pixels.
 */
class GlideRoundedCornersAndCenterCrop(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first keeps the rounded corners on the final edges; rounding first would let
        // the crop cut them off.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun equals(other: Any?): Boolean =
        other is GlideRoundedCornersAndCenterCrop && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    private companion object {
        const val ID = "com.lorvedor.module.immodule.glide.GlideRoundedCornersAndCenterCrop"
    }
}
