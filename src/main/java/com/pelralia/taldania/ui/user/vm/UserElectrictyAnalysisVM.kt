/*
 * Loads a room's electricity trend for a chosen time granularity through UserBuz and publishes the
 * result to observers through analysisLiveData.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.TimeGranularity
import com.pelralia.taldania.model.vo.user.UserElectricAnalysisVo
import javax.inject.Inject

class UserElectrictyAnalysisVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {
    var analysisLiveData: MutableLiveData<UserElectricAnalysisVo> = MutableLiveData()

    fun getDeviceTrending(roomId: String, roomType: String, timeGranularity: TimeGranularity) {
        doLaunch {
            // If the request throws, this assignment is skipped and observers keep the previous
            // value.
            analysisLiveData.value = userBuz.getDeviceTrending(roomId, roomType, timeGranularity)
        }
    }
}
