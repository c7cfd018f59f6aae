/*
 * Returns the link unchanged, or an empty string when it is null.
 */
package com.pelralia.taldania.buz

/**
 * 用戶Api-获取房东收款码链接
 */
internal object UserBuzGetLandlordPayCode2 : (String?) -> String {

    override fun invoke(url: String?): String {
        return url ?: ""
    }

}
