package com.pelralia.taldania.buz

/**
 * Returns the string exactly as received, null included, with no validation.
 */
internal object LandlordBuzUploadQrcode2 : (String?) -> String? {
    override fun invoke(value: String?): String? {
        return value
    }
}
