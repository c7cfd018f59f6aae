/*
 * Holds one page of landlord recharge history entries with its total count.
 */
package com.pelralia.taldania.model.vo.landlord

import java.util.ArrayList

data class LandlordRechargeHistoryListVo(var total: Int, val list: ArrayList<LandlordRechargeHistoryVo>)
