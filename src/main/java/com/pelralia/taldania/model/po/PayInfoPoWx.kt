/*
 * Payment record whose typed thirdResult convertPayInfoPoWxToPayInfoPo turns into a JSON string.
 */
package com.pelralia.taldania.model.po

data class PayInfoPoWx(
    val traNo: String?,
    val traId: String?,
    val refundTraNo: String?,
    val thirdResult: PayInfoThirdResultWx?) {
}
