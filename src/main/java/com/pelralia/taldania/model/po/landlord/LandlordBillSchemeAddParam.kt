package com.pelralia.taldania.model.po.landlord

/**
 * 新增，编辑账单方案 Po
 */

data class LandlordBillSchemeAddParam(
    // 尖时电费
    val sharp: ArrayList<Sharp>,
    // 峰时电费
    val peak: ArrayList<Peak>,
    // 肩时电费
    val shoulder: ArrayList<Shoulder>,
    // 谷时电费
    val offPeak: ArrayList<OffPeak>,
    // 方案名称
    val name: String?,
    // 账单模式
    val billMode: String?,
    //是否默认
    val defaultScheme: Boolean?,
    //是否阶梯电费
    val containStep: Boolean?,
    // 方案电费
    val touFees: TouFees?

)
