package com.pelralia.taldania.model.po.landlord

/**************
 * 功能描述：房东 收款方式
 **************/
data class ReceiveMethodPo(
    val paymentMethod: String?,
    val supportUnion: Boolean?
)
