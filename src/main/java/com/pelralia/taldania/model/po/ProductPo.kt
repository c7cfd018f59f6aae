/*
 * Product record; apart from the non-null prepaid-meter flag, every field is a nullable string.
 */
package com.pelralia.taldania.model.po

data class ProductPo(
    val id: String?,
    val identifier: String?,
    val name: String?,
    val img: String?,
    val type: String?,
    val preparePay: String?,
    val autoSwitch: String?,
    val network: String?,
    val electricMeterPrepaid: Boolean,
)
