/*
 * Loads the occupant history of a room, from the landlord service when type is 0 or the property
 * service when type is 1, and does nothing for any other type. The lookup and conversion run on
 * the IO dispatcher. The converted records are kept in historyList, and one key-value form row per
 * record is posted to historysVoLiveData. roomId and type should be set before getHistory is
 * called.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.HouseholderHisVo
import com.pelralia.taldania.model.vo.convertLandlordHisPosToVos
import com.pelralia.taldania.model.vo.convertPropertyHisPosToVos
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HouseholderHisVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {
    var roomId: String? = null

    //0: 房东， 1： 物业
    var type = 1

    /**
     * Refilled in the same order as the rows posted to historysVoLiveData, so a row's position
     * also indexes its record here.
     */
    val historyList = arrayListOf<HouseholderHisVo>()

    val historysVoLiveData = MutableLiveData<ArrayList<BaseFormVo>>()

    fun getHistory() {
        doLaunch {
            if (type == 0) {
                val result = withContext(Dispatchers.IO) {
                    val list = convertLandlordHisPosToVos(landlordBuz.landlordRoomHistoryTenant(roomId))
                    val list2 = arrayListOf<BaseFormVo>()
                    // Cleared before adding, so repeated calls replace the previous history
                    // instead of appending to it.
                    historyList.clear()
                    historyList.addAll(list)
                    list.forEach {
                        // Each row's value joins the two times with a hyphen, e.g. createTime "a"
                        // and updateTime "b" give "a-b".
                        list2.add(FormKeyValueVo(it.householder, "${it.createTime}-${it.updateTime}"))
                    }
                    list2
                }
                // Assigned only after leaving the IO block, because LiveData's value setter must
                // be called on the main thread.
                historysVoLiveData.value = result
            } else if (type == 1) {
                val result = withContext(Dispatchers.IO) {
                    val list = convertPropertyHisPosToVos(propertyBuz.propertyHouseHolderHistory(roomId))
                    val list2 = arrayListOf<BaseFormVo>()
                    historyList.clear()
                    historyList.addAll(list)
                    list.forEach {
                        list2.add(FormKeyValueVo(it.householder, "${it.createTime}-${it.updateTime}"))
                    }
                    list2
                }
                historysVoLiveData.value = result
            }
        }
    }
}
