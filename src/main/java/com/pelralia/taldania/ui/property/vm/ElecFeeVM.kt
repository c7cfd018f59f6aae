/*
 * Holds the electricity fee settings for one room: a list of pay modes and a list of fee plans,
 * both loaded through the landlord or the property business layer depending on `type`. Callers set
 * `type`, the ids and the two prepaid flags. They call parseLandlordModes or parsePropertyModes to
 * rebuild the pay-mode list, then getList to load the plans. submitScheme reads the selected rows
 * from both lists, sends them to the matching business call and then fires submitEventLiveData.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.property.BaseFeePlanPayModeVo
import com.pelralia.taldania.model.vo.property.BaseFeePlanVo
import com.pelralia.taldania.model.vo.property.FeePlanPayModeHeadVo
import com.pelralia.taldania.model.vo.property.FeePlanPayModeVo
import com.pelralia.taldania.model.vo.property.FeePlanVo
import com.pelralia.taldania.model.vo.property.convertLandlordBillSchemeUpdateParamsToVos
import com.pelralia.taldania.model.vo.property.convertPropertyBillSchemeUpdateParamsToVos

import javax.inject.Inject

class ElecFeeVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {
    /**
     * The first entry is always a header row; each later option holds a PaidType value and a
     * selected flag, and submitScheme reads the value of the selected option.
     */
    val payModelLiveData = MutableLiveData<ArrayList<BaseFeePlanPayModeVo>>()
    val feeplanLiveData = MutableLiveData<ArrayList<BaseFeePlanVo>>()
    /**
     * Passed with the loaded schemes to both converters in getList.
     */
    var theBillSchemeId: String? = null
    val submitEventLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Fired after every load that is not the first, on success and on error alike.
     */
    var refreshLiveData = MutableLiveData<Event<Unit>>()
    var communityId: String? = null      // 小区uuid
    var roomId: String? = null
    var productKey: String? = null
    /**
     * 0 房东收费方案，1 物业收费方案
     */
    var type = 1

    var isElemeterPrePaid: Boolean? = null//电表是否是预付费设备
    var isRoomPrePaid: Boolean? = null//房间是否是预付费

    /**
     * Default before either parse method runs: both options are shown and prepaid is selected.
     */
    init {
        payModelLiveData.value = arrayListOf(
            FeePlanPayModeHeadVo(R.string.pay_mode),
            FeePlanPayModeVo(R.string.prepaid, PaidType.PREPAID.value, true),
            FeePlanPayModeVo(R.string.post_paid, PaidType.POST_PAID.value, false)
        )
    }

    /**
     * A null flag counts as not true. Both meter branches build the same list, so only
     * isRoomPrePaid matters: a prepaid room gets only the prepaid option and any other room gets
     * only post-paid, and the single option is preselected.
     */
    fun parseLandlordModes() {
        if (isRoomPrePaid == true) {//房间状态 预付费
            if (isElemeterPrePaid == true) {//电表是否是预付费 预付费
                payModelLiveData.value = arrayListOf(
                    FeePlanPayModeHeadVo(R.string.pay_mode),
                    FeePlanPayModeVo(R.string.prepaid, PaidType.PREPAID.value, true),
                )
            } else {//电表是否是预付费 后付费
                payModelLiveData.value = arrayListOf(
                    FeePlanPayModeHeadVo(R.string.pay_mode),
                    FeePlanPayModeVo(R.string.prepaid, PaidType.PREPAID.value, true),
                )
            }
        } else {//房间状态 后付费 只能有后付费
            payModelLiveData.value = arrayListOf(
                FeePlanPayModeHeadVo(R.string.pay_mode),
                FeePlanPayModeVo(R.string.post_paid, PaidType.POST_PAID.value, true),
            )
        }
    }

    /**
     * Both options are always listed and the meter flag does not change the result; prepaid is
     * selected when isRoomPrePaid is true, and post-paid otherwise, including when it is null.
     */
    fun parsePropertyModes() {
        if (isRoomPrePaid == true) {//房间状态 预付费
            if (isElemeterPrePaid == true) {//电表是否是预付费 预付费
                payModelLiveData.value = arrayListOf(
                    FeePlanPayModeHeadVo(R.string.pay_mode),
                    FeePlanPayModeVo(R.string.prepaid, PaidType.PREPAID.value, true),
                    FeePlanPayModeVo(R.string.post_paid, PaidType.POST_PAID.value, false)
                )
            } else {//电表是否是预付费 后付费
                payModelLiveData.value = arrayListOf(
                    FeePlanPayModeHeadVo(R.string.pay_mode),
                    FeePlanPayModeVo(R.string.prepaid, PaidType.PREPAID.value, true),
                    FeePlanPayModeVo(R.string.post_paid, PaidType.POST_PAID.value, false)
                )
            }
        } else {//房间状态 后付费 默认选中后付费
            payModelLiveData.value = arrayListOf(
                FeePlanPayModeHeadVo(R.string.pay_mode),
                FeePlanPayModeVo(R.string.prepaid, PaidType.PREPAID.value, false),
                FeePlanPayModeVo(R.string.post_paid, PaidType.POST_PAID.value, isSelect = true)
            )
        }
    }

    /**
     * The first load runs through doLaunch and fires no refresh event; later loads use
     * launchWithErrorfunc, whose error block also fires refreshLiveData. Page 1 with size 5000
     * fetches up to 5000 schemes in a single request.
     */
    fun getList(isFirstLoad: Boolean = false) {
        when (type) {
            0 -> {//房东收费方案
                if (isFirstLoad) doLaunch {
                    val list = landlordBuz.getBillSchemeList(1, 5000)
                    val list2 = convertLandlordBillSchemeUpdateParamsToVos(
                        list.list,
                        theBillSchemeId
                    )
                    feeplanLiveData.value = list2
                }
                else launchWithErrorfunc({
                    refreshLiveData.value = Event(Unit)
                }) {
                    val list = landlordBuz.getBillSchemeList(1, 5000)
                    val list2 = convertLandlordBillSchemeUpdateParamsToVos(
                        list.list,
                        theBillSchemeId
                    )
                    feeplanLiveData.value = list2
                    refreshLiveData.value = Event(Unit)
                }
            }
            1 -> {//物业收费方案
                if (isFirstLoad) doLaunch {
                    // The property converter also takes productKey, which the landlord converter
                    // does not.
                    val list1 = propertyBuz.propertySchemeList(communityId, null, 1, 5000)
                    val list2 =
                        convertPropertyBillSchemeUpdateParamsToVos(list1, theBillSchemeId, productKey)
                    feeplanLiveData.value = list2
                } else launchWithErrorfunc({
                    refreshLiveData.value = Event(Unit)
                }) {
                    val list1 = propertyBuz.propertySchemeList(communityId, null, 1, 5000)
                    val list2 =
                        convertPropertyBillSchemeUpdateParamsToVos(list1, theBillSchemeId, productKey)
                    feeplanLiveData.value = list2
                    refreshLiveData.value = Event(Unit)
                }
            }
        }
    }

    //提交
    fun submitScheme() {
        // Both ids stay empty strings when no row is selected, and those empty strings are sent as
        // they are.
        var payid = ""
        var feeid = ""
        doLaunch {
            when (type) {
                0 -> {//房东收费方案
                    feeplanLiveData.value?.forEach {
                        // forEach runs over every row, so if several rows are flagged, the last
                        // selected one wins.
                        if (it is FeePlanVo && it.isSelect) feeid = it.id ?: ""
                    }
                    // Only the fee plan id is sent here; the pay-mode selection is ignored for
                    // landlord schemes.
                    landlordBuz.updateBillScheme(roomId, feeid)
                }
                1 -> {//物业收费方案
                    payModelLiveData.value?.forEach {
                        if (it is FeePlanPayModeVo && it.isSelect) payid = it.value
                    }
                    feeplanLiveData.value?.forEach {
                        if (it is FeePlanVo && it.isSelect) feeid = it.id ?: ""
                    }
                    propertyBuz.propertyTariffScheme(roomId, payid, feeid)
                }
                else -> return@doLaunch
            }
            // Reached only for type 0 or 1, after the update call returns without throwing.
            submitEventLiveData.value = Event(Unit)
        }
    }
}
