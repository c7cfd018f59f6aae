/*
 * Converts meter Po objects into list Vos in input order, with an optional add placeholder first.
 */
@file:JvmName("EleMeterListVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.devicemanage.ElectricmaterPo

/**
 * 将电表Po转换成电表Vo，注意isNeedAdd只是用来标识是否添加一个空的电表用来填充界面右边添加电表的UI
 * 在列表里是不需要的
 */
fun convertElemeterListPosToVos(pos: ArrayList<ElectricmaterPo>, isNeedAdd: Boolean=false): ArrayList<BaseEleMeterListVo> {
    val vos= kotlin.collections.ArrayList<BaseEleMeterListVo>()
    // With isNeedAdd and two pos the result has three items, with the placeholder at index 0.
    if(isNeedAdd) vos.add(AddEleMeterListVo())
    pos.forEach {
        // Null Po fields become empty strings; only id can stay null.
        vos.add(EleMeterListVo(
            code = it.code?:"",
            elemeterName = it.name?:"",
            userName = it.userName?:"",
            onlineFlag = it.online?:"",
            statusFlag = it.state?:"",
            onlineName = it.onlineName?:"",
            statusName = it.stateName?:"",
            id = it.id,
            productType = it.productType?:""
        ))
    }
    return vos
}
