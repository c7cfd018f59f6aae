/*
 * Converts nullable bill records and bill lists into display form, replacing missing text with ""
 * and a missing status with false.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserElectricBillListPo
import com.pelralia.taldania.model.po.user.UserElectricBillPo

import java.util.ArrayList

/**
 * 用户的账单信息
 */
fun UserElectricBillVo(resp: UserElectricBillPo?): UserElectricBillVo? {
    return resp?.run {
        UserElectricBillVo(
            id = id ?: "",
            roomId = roomId ?: "",
            amount = amount ?: "",
            createTime = createTime ?: "",
            updateTime = updateTime ?: "",
            paymentTime = paymentTime ?: "",
            billStatus = billStatus ?: false,
            year = year ?: "",
            month = month ?: "",
        )
    }
}

/**
 * 用戶的賬單集合
 */
fun UserElectricBillListVo(resp: UserElectricBillListPo?): UserElectricBillListVo? {
    return resp?.run {
        val billList = ArrayList<UserElectricBillVo>()
        // A null list gives an empty bill list, and entries whose conversion returns null are left
        // out.
        list?.forEach {
            UserElectricBillVo(it)?.let {
                billList.add(it)
            }
        }

        // total is passed through as given and is not recounted from the built list.
        UserElectricBillListVo(
            total = total,
            list = billList,
        )
    }
}
