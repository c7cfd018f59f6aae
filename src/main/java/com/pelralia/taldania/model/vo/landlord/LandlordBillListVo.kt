package com.pelralia.taldania.model.vo.landlord

import java.util.ArrayList

//联户缴费-账单消息
class LandlordBillListVo(
    var total: Int = 0,//总数
    val list: ArrayList<LandlordBillVo>
)
