/*
 * Converts landlord and property householder-history records into the same HouseholderHisVo shape,
 * so both can share one display; the two functions differ only in their input type.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.landlord.LandlordRoomHistoryHouseholdPo
import com.pelralia.taldania.model.po.property.PropertyHouseholderHisPo

import java.text.SimpleDateFormat
import java.util.ArrayList

val simpleFormater: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")

fun convertLandlordHisPosToVos(pos: ArrayList<LandlordRoomHistoryHouseholdPo>): ArrayList<HouseholderHisVo> {
    val list = ArrayList<HouseholderHisVo>()
    for (po in pos) {
        // Dashes are stripped, so a dashed year-month-day time becomes eight plain digits in
        // yyyyMMdd form, and a null time becomes an empty string.
        val beginTime = po.beginTime?.replace("-", "") ?: ""
        val endTime = po.endTime?.replace("-", "") ?: ""

        // Tenant fills householder, while begin and end times fill createTime and updateTime.
        list.add(HouseholderHisVo(
                po.id ?: "",
                po.tenant ?: "",
                beginTime,
                endTime
        ))
    }
    return list
}

fun convertPropertyHisPosToVos(pos: ArrayList<PropertyHouseholderHisPo>): ArrayList<HouseholderHisVo> {
    val list = ArrayList<HouseholderHisVo>()
    for (po in pos) {
        val beginTime = po.beginTime?.replace("-", "") ?: ""
        val endTime = po.endTime?.replace("-", "") ?: ""

        list.add(HouseholderHisVo(
                po.id ?: "",
                po.tenant ?: "",
                beginTime,
                endTime
        ))
    }
    return list
}
