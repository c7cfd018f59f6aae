/*
 * Common payment record whose thirdResult is plain text, which both converters fill with JSON.
 */
package com.pelralia.taldania.model.po

data class PayInfoPo(
    val traNo: String?,
    val traId: String?,
    val refundTraNo: String?,
    val thirdResult: String?) {
}
