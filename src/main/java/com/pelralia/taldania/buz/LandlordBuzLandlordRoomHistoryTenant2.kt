/*
 * Pulls the household list out of its list po and hands it back.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordRoomHistoryHouseholdListPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomHistoryHouseholdPo

import java.util.ArrayList

/**
 * Unwraps the household list.
 */
internal object LandlordBuzLandlordRoomHistoryTenant2 : (LandlordRoomHistoryHouseholdListPo) -> ArrayList<LandlordRoomHistoryHouseholdPo> {
    override fun invoke(listPo: LandlordRoomHistoryHouseholdListPo): ArrayList<LandlordRoomHistoryHouseholdPo> {
        // Returns whatever the po's list property yields; this step makes no copy and does no null
        // or empty check.
        return listPo.list
    }
}
