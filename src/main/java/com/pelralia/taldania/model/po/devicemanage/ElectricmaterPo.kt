/*
 * Record in which only id and code are required; an omitted userName stays null and productType
 * becomes an empty string.
 */
package com.pelralia.taldania.model.po.devicemanage

data class ElectricmaterPo (
    val id : String,
    val code : String,
    val name : String?,
    val onlineName : String?,
    val online: String?,
    val state : String?,
    val stateName : String?,
    val userName : String?=null, // 归属单位
    val productType : String?="" // 设备类型码
)
