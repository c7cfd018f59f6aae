/*
 * Loads install records for gateways and for electric meters into two separate LiveData lists,
 * each optionally filtered by a community name passed to EngineerBuz. Each load shows the loading
 * indicator before launching and hides it once its list is posted.
 */
package com.pelralia.taldania.ui.engineer.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.model.vo.InstallRecordVo
import com.pelralia.taldania.model.vo.convertInstallRecordPosToVos
import com.pelralia.taldania.model.vo.convertInstallRecordPosToVos2
import javax.inject.Inject

class EngineerInstallRecordListVM @Inject constructor(
    private val engineerBuz: EngineerBuz
) : BaseViewModel() {

    val gatewayRecordLiveData = MutableLiveData<ArrayList<InstallRecordVo>>()
    val elemeterRecordLiveData = MutableLiveData<ArrayList<InstallRecordVo>>()

    /**
     * The default null asks for records without a community filter and is passed through
     * unchanged.
     */
    fun loadInstallGatewayRecord(communityName: String? = null) {
        loadingLiveData.value = Event(true)
        this.launch {
            gatewayRecordLiveData.value =
                convertInstallRecordPosToVos(engineerBuz.gatewayInstallRecord(communityName))
            // Skipped if the fetch throws, which leaves the indicator showing.
            loadingLiveData.value = Event(false)
        }
    }

    fun loadInstallElemeterRecord(communityName: String? = null) {
        loadingLiveData.value = Event(true)
        this.launch {
            elemeterRecordLiveData.value =
                convertInstallRecordPosToVos2(engineerBuz.elemeterInstallRecord(communityName))
            loadingLiveData.value = Event(false)
        }
    }

}
