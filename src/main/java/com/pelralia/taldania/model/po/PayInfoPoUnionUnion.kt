/*
 * Payment record whose thirdResult nests an appPayRequest holding tn, later serialized by
 * convertPayInfoPoUnionUnionToPayInfoPo.
 */
package com.pelralia.taldania.model.po

data class PayInfoPoUnionUnion(
    val traNo: String?,
    val traId: String?,
    val refundTraNo: String?,
    val thirdResult: PayInfoPoUnionUnionThirdResult?) {
    data class PayInfoPoUnionUnionThirdResult(
        val appPayRequest: AppPayRequest
    )

    data class AppPayRequest(
        val tn: String?
    )
}
