/*
 * Holds one property bill's location, times and amount; as a plain class it compares by identity.
 */
package com.pelralia.taldania.model.vo

import java.util.Date

class PropertyBillVo(
    var communityName: String, //小区名称
    var buildingName: String, //楼栋名称
    var createTime: Date, //产生时间
    var updateTime: Date, //更新时间
    var amount: Float,
    var paymentTime: Date //缴费时间
) {
}
