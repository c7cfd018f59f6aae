/*
 * Builds value objects from raw inputs: a PayInfoVo from a nullable PayInfoPo, and a PayResult
 * from a string map. A null PayInfoPo gives null, while a null map gives a default PayResult.
 * Missing or null fields become empty strings.
 */
@file:JvmName("PayInfoVoKt")

package com.pelralia.taldania.model.vo

import android.text.TextUtils
import com.pelralia.taldania.model.po.PayInfoPo

//PayInfoVo 类型转换
fun PayInfoVo(resp: PayInfoPo?): PayInfoVo? {
    return when (resp) {
        null -> null
        else ->
            PayInfoVo(
                resp.traNo ?: "",
                resp.thirdResult ?: ""
            )
    }
}

//从原始结果 Map 解析支付结果
fun PayResult(rawResult: Map<String?, String?>?): PayResult {
    val result = PayResult()
    if (rawResult == null) {
        return result
    }
    // Keys other than the three known ones are skipped, and a null value for a known key is stored
    // as an empty string.
    for (key in rawResult.keys) {
        if (TextUtils.equals(key, "resultStatus")) {
            result.resultStatus = rawResult[key] ?: ""
        } else if (TextUtils.equals(key, "result")) {
            result.result = rawResult[key] ?: ""
        } else if (TextUtils.equals(key, "memo")) {
            result.memo = rawResult[key] ?: ""
        }
    }
    return result
}
