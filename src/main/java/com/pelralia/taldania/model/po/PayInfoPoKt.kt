/*
 * Maps both typed payment shapes onto PayInfoPo by copying the three ids as they are and
 * serializing thirdResult to JSON with the Gson passed in. JvmName fixes the class name Java
 * callers use.
 */
@file:JvmName("PayInfoPoKt")

package com.pelralia.taldania.model.po

import com.google.gson.Gson

fun convertPayInfoPoWxToPayInfoPo(payInfoPoWx: PayInfoPoWx?, gson: Gson): PayInfoPo? {
    // A null input gives a null result instead of an empty record.
    return if (payInfoPoWx == null) {
        null
    } else {
        // A missing thirdResult becomes an empty string, never null.
        PayInfoPo(
            payInfoPoWx.traNo,
            payInfoPoWx.traId,
            payInfoPoWx.refundTraNo,
            if (payInfoPoWx.thirdResult != null) gson.toJson(payInfoPoWx.thirdResult) else ""
        )
    }
}

fun convertPayInfoPoUnionUnionToPayInfoPo(payInfoPoWx: PayInfoPoUnionUnion?, gson: Gson): PayInfoPo? {
    return if (payInfoPoWx == null) {
        null
    } else {
        PayInfoPo(
            payInfoPoWx.traNo,
            payInfoPoWx.traId,
            payInfoPoWx.refundTraNo,
            if (payInfoPoWx.thirdResult != null) gson.toJson(payInfoPoWx.thirdResult) else ""
        )
    }
}
