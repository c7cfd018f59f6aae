/*
 * Loads the union detail through LandlordBuz inside doLaunch, caches its id, bank account number
 * and fail reason, then publishes the mapped state on statusLiveData.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.UnionApplyStatus
import com.pelralia.taldania.model.vo.landlord.convertUnionDetailPoToVo

import javax.inject.Inject

class UnionBusinessConfigVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {

    /**
     * Holds null until the first getUnionDetail load completes.
     */
    val statusLiveData = MutableLiveData<UnionApplyStatus>(null)
    var unionInfoId: String? = null
    var bankAcctNo: String? = null
    var failReason: String? = null

    fun getUnionDetail() {
        doLaunch {
            val unionDetailPo = landlordBuz.unionDetail()
            unionInfoId = unionDetailPo?.id
            bankAcctNo = unionDetailPo?.bankAcctNo
            failReason = unionDetailPo?.failReason
            // The fields are set before this line, so observers reacting to the status read fresh
            // values. The state must be non-null and exactly match a UnionApplyStatus constant
            // name, or this throws.
            statusLiveData.value = UnionApplyStatus.valueOf(convertUnionDetailPoToVo(unionDetailPo).state!!)
        }
    }
}
