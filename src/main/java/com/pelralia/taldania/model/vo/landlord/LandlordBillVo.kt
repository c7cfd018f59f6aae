/*
 * Describes one landlord bill for display; amount and electricUsed are typed as Number, so they
 * may hold an Int zero or another numeric type.
 */
package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.vo.RoomChargeType

class LandlordBillVo(
    val id: String,
    val chargeType: RoomChargeType,//计费规则：预付费、后付费
    val communityName: String,
    val roomId: String,//房间Id
    val roomNumber: String,//房间号
    val amount: Number,//账单金额
    val electricUsed: Number,//电量
    val createTime: String,//账单时间
    val updateTime: String,
    val paymentTime: String,
    val billStatus: Boolean,//账单状态
    val month: String,//月份
    val year: Int//年份

)
