/*
 * Returns the given string unchanged, and passes null through as null.
 */
package com.pelralia.taldania.buz

/**
 * 上传二维码：原样返回
 */
internal object LandlordBuzGetUploadQrcode2 : (String?) -> String? {
    override fun invoke(s: String?): String? = s
}
