/*
 * Builds a new list of UserBillUnpaidBillVo from a nullable list of UserBillUnpaidBillPo.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillUnpaidBillPo
import com.pelralia.taldania.model.vo.user.UserBillUnpaidBillVo

object UnpaidBillListMapper : (ArrayList<UserBillUnpaidBillPo>?) -> ArrayList<UserBillUnpaidBillVo> {

    override fun invoke(po: ArrayList<UserBillUnpaidBillPo>?): ArrayList<UserBillUnpaidBillVo> =
        arrayListOf<UserBillUnpaidBillVo>().apply {
            // A null input list yields an empty list.
            po?.forEach {
                // Items whose conversion returns null are dropped, so three inputs with one null
                // give two outputs.
                UserBillUnpaidBillVo(it)?.let(::add)
            }
        }
}
