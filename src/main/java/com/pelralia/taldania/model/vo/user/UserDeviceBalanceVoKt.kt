/*
 * Converts a nullable balance record into display form, filling any missing balance with "0.00".
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserDeviceBalancePo

/**
 * 设备的余额信息
 */
fun UserDeviceBalanceVo(resp: UserDeviceBalancePo?): UserDeviceBalanceVo? {
    // A null record returns null.
    return resp?.run {
        UserDeviceBalanceVo(
            balance = balance ?: "0.00",
            electricBalance = electricBalance ?: "0.00",
        )
    }
}
