/*
 * Keeps a form list for display and renames a community through LandlordBuz.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.BaseFormVo

import javax.inject.Inject

class LandlordRenameCommunityVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {

    val renameLiveData = MutableLiveData<Event<Boolean>>()
    val formLiveData = MutableLiveData<ArrayList<BaseFormVo>>()

    fun setForm(list: ArrayList<BaseFormVo>) {
        formLiveData.value = list
    }

    fun renameCommunity(oldName: String, newName: String) {
        doLaunch {
            landlordBuz.renameCommunity(oldName, newName)
            // Set only after renameCommunity returns without throwing, so observers receive true
            // only once the rename call has completed.
            renameLiveData.value = Event(true)
        }
    }

}
