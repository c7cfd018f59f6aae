/*
 * Loads one room's electricity bills for a given year through UserBuz and publishes the list to a
 * LiveData for the screen.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.user.UserElectricBillVo
import javax.inject.Inject

class UserElecBillVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    val userElectricBillListLiveData = MutableLiveData<ArrayList<UserElectricBillVo>>()

    /**
     * Each call replaces the whole list with the latest result.
     */
    fun getBillList(roomId: String,roomType: String,year:String) {
        doLaunch {
            userElectricBillListLiveData.value = userBuz.getElectricBillList(roomId,roomType,year)
        }
    }
}
