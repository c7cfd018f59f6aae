/*
 * Holds one household record; every field, bindStatus included, is nullable.
 */
package com.pelralia.taldania.model.po.landlord

data class LandlordRoomHistoryHouseholdPo(
    val id:String?,
    val tenant:String?,
    val beginTime:String?,
    val endTime:String?,
    val roomId:String?,
    val userId:String?,
    val bindStatus:Boolean?
)
