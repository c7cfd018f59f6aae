package com.pelralia.taldania.model.po.landlord

import java.util.ArrayList

/**
description: 房东--账单po
 */
/*{
  "total": 0, // 记录数
  "list": [
    {}, ...
  ] // 列表数据
}*/
class LandlordBillListPo(
    val total: Int?,
    val list: ArrayList<LandlordBillPo>?
    )
