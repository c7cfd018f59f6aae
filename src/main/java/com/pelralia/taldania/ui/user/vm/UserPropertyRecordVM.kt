/*
 * Fetches a room's property bill history for one year from UserBuz inside doLaunch and publishes
 * the returned list through the list LiveData for observers to read.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo
import javax.inject.Inject

class UserPropertyRecordVM @Inject constructor(
    private val userBuz: UserBuz
) : BaseViewModel() {

    val list = MutableLiveData<ArrayList<UserBillPropertyBillDetailVo>>()

    fun getPropertyBillHistory(roomId: String, year: String) = doLaunch {
        list.value = userBuz.getPropertyBillHistory(roomId, year)
    }
}
