package com.pelralia.taldania.utils

import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * The image engine handed to the photo album. One instance serves the whole app.
 */
class GlideEngine private constructor() : ImageEngine {
    companion object {
        private val engine by lazy { GlideEngine() }

        @JvmStatic
        fun getInstance(): GlideEngine = engine
    }
}
