/*
 * Rotates the picture with a Matrix into a new bitmap. Equality, hash and disk-cache key are all
 * built from ID plus degrees.
 */
package com.pelralia.taldania.ai.jiexi

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rotates the loaded picture clockwise by degrees. Glide caches each angle separately.
 */
class RotateTransformation(private val degrees: Float) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // The output size comes from the rotated bounds, so outWidth and outHeight are not used;
        // 90 degrees turns 200x100 into 100x200. Filtering smooths angles that are not right
        // angles.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$degrees".toByteArray())
    }

    override fun equals(other: Any?) = other is RotateTransformation && other.degrees == degrees

    override fun hashCode() = ID.hashCode() + degrees.hashCode()

    private companion object {
        const val ID = "com.pelralia.taldania.ai.jiexi.RotateTransformation"
    }
}
