/*
 * Pairs a total count with a mutable ArrayList of GatewayPo records.
 */
package com.pelralia.taldania.model.po.devicemanage

data class GatewayListPo (
    val total : Int,
    val list : ArrayList<GatewayPo>)
