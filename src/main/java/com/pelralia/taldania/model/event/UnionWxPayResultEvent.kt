package com.pelralia.taldania.model.event

import com.pelralia.taldania.model.vo.PayResultStatus

/**
 * 微信小程序支付结果回调
 *
 */
class UnionWxPayResultEvent(val payResultStatus: PayResultStatus)
