/*
 * Carries two meter balances as nullable strings rather than numbers.
 */
package com.pelralia.taldania.model.po.user

class UserDeviceBalancePo(
    val balance: String?,           // 电表余额
    val electricBalance: String?    // 当月余额
)
