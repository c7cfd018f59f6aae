package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam

// attachment field in MessageVo
data class MessageAttachmentVo(
    val treatType: String = "",
    val roomType: RoomType = RoomType.LANDLORD,
    val oldScheme : LandlordBillSchemeUpdateParam = LandlordBillSchemeUpdateParam(),
    val newScheme : LandlordBillSchemeUpdateParam = LandlordBillSchemeUpdateParam()
)
