/*
 * Keeps the screen's form rows for binding an elec entry. setFormData must run first, since
 * getElecDetail fills rows 1 and 2 from a lookup and bindElec sends the row 0 value, then emits a
 * one-shot Event.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import java.util.ArrayList
import javax.inject.Inject

class UserInsertElecVM @Inject constructor(private val userBuz: UserBuz): BaseViewModel() {
    private val formLiveData = MutableLiveData<ArrayList<BaseFormVo>>()
    private val bindElecLiveData = MutableLiveData<Event<Boolean>>()

    fun getFormLiveData() = formLiveData
    fun getBindElecLiveData() = bindElecLiveData

    /**
     * 设置form表格数据
     */
    fun setFormData(list: ArrayList<BaseFormVo>){
        formLiveData.value = list
    }

    fun getElecDetail(elec: String){
        doLaunch {
            val elecDetailVo = userBuz.getElecDetail(elec)
            (formLiveData.value!![1] as FormKeyInputVo).value = elecDetailVo?.communityName
            (formLiveData.value!![2] as FormKeyInputVo).value = elecDetailVo?.tenant
            // The rows were changed in place, so reassigning the same list is what notifies
            // observers.
            formLiveData.value = formLiveData.value
        }
    }

    fun bindElec(){
        doLaunch {
            // An empty row 0 value falls back to an empty string rather than null.
            val devEUI = (formLiveData.value!![0] as FormKeyInputIconVo).value?:""
            userBuz.bindUserElec(devEUI)
            bindElecLiveData.value = Event(true)
        }
    }
}
