/*
 * Holds the state of a screen that swaps an old electricity meter for a new one, and calls the
 * business layers for it. The screen fills the public fields (meter codes, final reading, the four
 * readings, photos), loads the old meter's scan info and the product list, and uploads photos to
 * get their ids. It then submits the replacement. Results come back through LiveData, with
 * one-shot Event wrappers marking that the product list is ready and that the replacement
 * finished.
 */
package com.pelralia.taldania.ui.engineer.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.po.convertCommunityProductPosToVos
import com.pelralia.taldania.model.vo.deviceManager.ElectricScanVo
import com.pelralia.taldania.model.vo.deviceManager.convertElectricScanPoToVo
import javax.inject.Inject

class EngineerReplaceElectricVM @Inject constructor(
    private val communitySelectBuz: CommunitySelectBuz,
    private val deviceBuz: DeviceBuz
) : BaseViewModel() {

    /**
     * Filled by oldElectricMeterInfo, and by replaceElectricMeter only while it is still empty.
     */
    val oldElectricMeterInfoLiveData = MutableLiveData<ElectricScanVo>()
    //参数
    var oldImgUrl: String? = null
    var newImgUrl: String? = null
    var newElectricMeterCode: String? = null
    var oldElectricMeterCode: String? = null
    var final_readnum: String? = null
    var newElemeterName : String?=null
    var multiRate: String = ""
    /**
     * electric1 to electric4 are sent as empty strings when null.
     */
    var electric1: String? = null
    var electric2: String? = null
    var electric3: String? = null
    var electric4: String? = null
    /**
     * Ids returned by uploadImg; both are sent with the replacement request.
     */
    var oldImgId: String? = null
    var newImgId: String? = null
    /**
     * Set before productSelectEventLiveData fires, so observers can read it when the event
     * arrives.
     */
    var productPos: ArrayList<ProductPo>? = null

    //新电表产品信息
    val newElectricElemeterProductLiveData = MutableLiveData<ProductPo>()

    var replaceEventLivedata = MutableLiveData<Event<Unit>>()
    var productSelectEventLiveData = MutableLiveData<Event<Unit>>()






    /**
     * When showDialog is false, the loading flag is not raised, but it is still lowered after a
     * successful scan. A null oldElectricMeterCode is sent as an empty string.
     */
    fun oldElectricMeterInfo(showDialog: Boolean = true) {
        if (showDialog) {
            loadingLiveData.value = Event(true)
        }
        launch {
            val electricMeterInfoPo =
                communitySelectBuz.electricScan(oldElectricMeterCode?:"")
            oldElectricMeterInfoLiveData.value = convertElectricScanPoToVo(electricMeterInfoPo)
            loadingLiveData.value = Event(false)
        }
    }

    val newElectricMeterInfoLiveData = MutableLiveData<ElectricScanVo>()

    fun newElectricMeterInfo() {
    }



    fun getProductTypeInfo() {

        doLaunch {
            productPos =
                convertCommunityProductPosToVos(communitySelectBuz.installEleProductList(null))
            productSelectEventLiveData.value = Event(Unit)
        }
    }


    /**
     * isOld picks which id field gets the upload result. resultFunc runs only after that id is
     * stored, so callers can read it there.
     */
    fun uploadImg(compressPath: String?, isOld: Boolean, resultFunc: () -> Unit) {
        doLaunch {
            if (!isOld) {
                newImgId = deviceBuz.uploadImg(compressPath)
            } else {
                oldImgId = deviceBuz.uploadImg(compressPath)
            }
            resultFunc()
        }
    }


    fun replaceElectricMeter(oldCommunicationCode: String?, newCommunicationCode: String?) {
        doLaunch {
            // The two communication codes only gate this refetch. When both are non-null and no
            // old meter info is loaded yet, it is fetched before the replacement is sent.
            if (oldCommunicationCode != null && newCommunicationCode != null) {
                if (oldElectricMeterInfoLiveData.value == null) {
                    val electricMeterInfoPo =
                        communitySelectBuz.electricScan(oldElectricMeterCode?:"")
                    oldElectricMeterInfoLiveData.value = convertElectricScanPoToVo(electricMeterInfoPo)
                }
            }
            deviceBuz.replaceElectricMeter(
                oldElectricMeterCode,
                newElectricMeterCode,
                newElemeterName,
                final_readnum,
                oldImgId,
                newImgId,
                electric1?:"",electric2?:"",electric3?:"",electric4?:""
            )
            // Fired only after the replace call returns without throwing.
            replaceEventLivedata.value = Event(Unit)
        }
    }


}
