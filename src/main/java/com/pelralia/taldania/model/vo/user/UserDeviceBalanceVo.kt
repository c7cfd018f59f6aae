/*
 * Holds a device's money balance and electricity balance as display text.
 */
package com.pelralia.taldania.model.vo.user

class UserDeviceBalanceVo(
    val balance: String,
    val electricBalance: String,
)
