/*
 * Hands back its non-null argument itself, with no conversion or copy.
 */
package com.pelralia.taldania.buz

/**
 * 用戶Api-Dify Api Key
 */
internal object UserBuzDifyApiKey2 : (Any) -> Any{
    override fun invoke(p1: Any): Any {
        return p1
    }
}
