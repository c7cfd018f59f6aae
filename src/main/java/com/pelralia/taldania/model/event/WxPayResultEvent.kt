package com.pelralia.taldania.model.event

import com.pelralia.taldania.model.vo.PayResultStatus

/**
 * 微信支付结果回调
 */
class WxPayResultEvent(val payResultStatus: PayResultStatus)
