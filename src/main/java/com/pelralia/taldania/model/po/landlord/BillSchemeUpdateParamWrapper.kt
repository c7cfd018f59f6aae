package com.pelralia.taldania.model.po.landlord

import java.util.ArrayList

/**
description: 房东更新账单方案--参数包装类
 */
/*
{
  "total":2, //收费方案总数
  "list":[
       {},
     ...
  ]  //收费方案列表
}*/
data class BillSchemeUpdateParamWrapper(
    val total:Int,
    val list:ArrayList<LandlordBillSchemeUpdateParam>
)
