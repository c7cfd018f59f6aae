package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.LandlordTransactionPo
import com.pelralia.taldania.model.po.TransactionPo

/**
 * Maps each transaction one-to-one in input order. A null createTime becomes "", an unparsable
 * transformerRate becomes null instead of throwing, and traStatus is always null here.
 */
fun convertTransactionInfoPosToVos(pos: ArrayList<TransactionPo>) : ArrayList<TransactionInfoVo> {
    val vos = ArrayList<TransactionInfoVo>()
    for (po in pos) {
        val vo = TransactionInfoVo(
            time = po.createTime.orEmpty(),
            amount = po.amount,
            payMethod = po.payMethod,
            payMethodName = po.payMethodName,
            electric = po.electric,
            billStatus = po.billStatus,
            month = po.month,
            devicePaymentType = po.devicePaymentType,
            id = po.id,
            transformerRate = po.transformerRate?.toFloatOrNull(),
            traStatus = null
        )
        vos.add(vo)
    }
    return vos
}

/**
 * Same mapping as above except traStatus is copied from the po; keep both functions in
 * step when fields change.
 */
fun convertLandlordTransactionInfoPosToVos(pos: ArrayList<LandlordTransactionPo>) : ArrayList<TransactionInfoVo> {
    val vos = ArrayList<TransactionInfoVo>()
    for (po in pos) {
        val vo = TransactionInfoVo(
            time = po.createTime.orEmpty(),
            amount = po.amount,
            payMethod = po.payMethod,
            payMethodName = po.payMethodName,
            electric = po.electric,
            billStatus = po.billStatus,
            month = po.month,
            devicePaymentType = po.devicePaymentType,
            id = po.id,
            transformerRate = po.transformerRate?.toFloatOrNull(),
            traStatus =  po.traStatus
        )
        vos.add(vo)
    }
    return vos
}
