/*
 * Drives the screen that clears an electric meter. The screen sets elemeterCode and final_readnum
 * directly. uploadImg stores the returned image id in imgId. clearElemeter then sends these fields
 * with the password and posts to clearResultEventLiveData. Any field still null at that point is
 * passed on as null.
 */
package com.pelralia.taldania.ui.engineer.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.model.vo.deviceManager.ElectricScanVo
import com.pelralia.taldania.model.vo.deviceManager.convertElectricScanPoToVo
import javax.inject.Inject

class EngineerClearVM @Inject constructor(
    private val communitySelectBuz: CommunitySelectBuz,
    private val deviceBuz: DeviceBuz
) : BaseViewModel() {

    val elemeterInfoLiveData = MutableLiveData<ElectricScanVo>()
    val clearResultEventLiveData = MutableLiveData<Event<Unit>>()

    var imgId: String? = null
    var elemeterCode: String? = null
    var imgUrl: String? = null
    var final_readnum: String? = null


    //获取具体的电表信息
    fun elemeterGetInfo(showDialog: Boolean = true) {
        if (showDialog) {
            loadingLiveData.value = Event(true)
        }
        this.launch {
            // A null elemeterCode is sent as an empty string.
            elemeterInfoLiveData.value =
                convertElectricScanPoToVo(communitySelectBuz.electricScan(elemeterCode ?: ""))
            // Hides the loading indicator whether or not it was shown above.
            loadingLiveData.value = Event(false)
        }
    }

    fun uploadImg(compressPath: String?, resultFunc: () -> Unit) {
        doLaunch {
            imgId = deviceBuz.uploadImg(compressPath)
            resultFunc()
        }
    }

    fun clearElemeter(password: String) {
        doLaunch {
            // Reuses meter info already loaded by elemeterGetInfo and only fetches it when none is
            // held.
            if (elemeterInfoLiveData.value == null) {
                elemeterInfoLiveData.value =
                    convertElectricScanPoToVo(communitySelectBuz.electricScan(elemeterCode ?: ""))
            }
            deviceBuz.clearElemeter(elemeterCode, final_readnum, imgId, password)
            // Reached only after clearElemeter returns, so a thrown error posts no result.
            clearResultEventLiveData.value = Event(Unit)
        }
    }
}
