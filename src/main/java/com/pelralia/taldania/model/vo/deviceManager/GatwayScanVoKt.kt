package com.pelralia.taldania.model.vo.deviceManager

import com.pelralia.taldania.model.po.devicemanage.GateWayScanPo

//将PO转成VO并处理值为null的情况
fun convertGatewayScanPoToVo(po: GateWayScanPo): GatewayScanVo =
    GatewayScanVo(
        po.productKey ?: "",
        po.productName ?: "",
        po.gatewayId ?: "",
        po.gatewayName ?: "",
        po.gatewayCode ?: "")
