/*
 * Copies every field of a GatewayDetailPo into a new GatewayDetailVo without changing any value or
 * handling nulls.
 */
package com.pelralia.taldania.model.vo.deviceManager

import com.pelralia.taldania.model.po.devicemanage.GatewayDetailPo

fun convertGatewayDetailPoToVo(po: GatewayDetailPo): GatewayDetailVo {
    return po.run {
        // The arguments are positional, so their order must match the GatewayDetailVo constructor.
        GatewayDetailVo(
            id,
            code,
            name,
            onlineName,
            online,
            state,
            stateName,
            productKey,
            productName,
            communityName,
            locationAddress,
            longitude,
            latitude,
            lastCommunicationTime
        )
    }
}
