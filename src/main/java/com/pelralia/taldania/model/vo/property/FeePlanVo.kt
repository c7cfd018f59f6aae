package com.pelralia.taldania.model.vo.property

import com.pelralia.taldania.model.po.landlord.OffPeak
import com.pelralia.taldania.model.po.landlord.Peak
import com.pelralia.taldania.model.po.landlord.Sharp
import com.pelralia.taldania.model.po.landlord.Shoulder
import com.pelralia.taldania.model.po.landlord.StepScheme

import java.util.ArrayList
import java.util.HashMap

/**
 * 电费方案的简要信息和实体类
 *
 * [isSelect] 是否被选中
 * [containSteps] 是否包含了阶梯方案
 */
data class FeePlanVo(
        val id: String?,
        var name: String?,
        var touFees: HashMap<String, Float>?,
        var billMode: String?,
        var baseFee: Float?,
        var isSelect: Boolean = false,
        var containSteps: Boolean = false,
        val serviceFees: HashMap<String, Float>?,
        val serviceFee : String?,
        val totalServiceFee: Float?,
        val sharp: ArrayList<Sharp>?,
        val peak: ArrayList<Peak>?,
        val shoulder: ArrayList<Shoulder>?,
        val offPeak: ArrayList<OffPeak>?,
        val stepScheme: StepScheme?,
        val deviceIdentifier: String?,
        val deviceIdentifierList: ArrayList<String>
) : BaseFeePlanVo()
