/*
 * Gateway detail record where only id and code are required; coordinates and last communication
 * time are nullable Strings, so numeric or time use needs conversion.
 */
package com.pelralia.taldania.model.po.devicemanage

data class GatewayDetailPo(
    val id: String,
    val code: String,
    val name : String?,
    val onlineName : String?,
    val online: String?,
    val state: String?,
    val stateName : String?,
    val productKey : String?,
    val productName : String?,
    val communityName : String?,
    val locationAddress : String?,
    val longitude : String?,
    val latitude : String?,
    val lastCommunicationTime :String?,
)
