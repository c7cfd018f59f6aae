package com.pelralia.taldania.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

object ImageUtil {
    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix. Returns null when
     * the text is not a decodable image.
     */
    fun base64ToBitmap(base64: String): Bitmap? = try {
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Draws the drawable or mipmap resId into a bitmap of its intrinsic size. */
    fun getBitmap(context: Context, @DrawableRes resId: Int): Bitmap? =
        ContextCompat.getDrawable(context, resId)?.toBitmap()
}
