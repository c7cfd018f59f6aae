/*
 * Returns the given string unchanged, and passes null through as null.
 */
package com.pelralia.taldania.buz

/**
 * 验证租客是否注册：原样返回
 */
internal object LandlordBuzLandlordRoomCheckTenantRegistered2 : (String?) -> String? {
    override fun invoke(s: String?): String? = s
}
