/*
 * Sends household bind, update and unbind requests (room, name, phone, time) to the landlord or
 * the property business layer, chosen by type. Callers set the public fields first, then call
 * submitUser, checkNickName or unbindUser, and each call reads those fields when it launches.
 * Results come back as one-shot Event values, and bind and update both post to
 * bindUserEventLiveData.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.TaldaniaException
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@HiltViewModel
class BindVM @Inject constructor(private val propertyBuz: PropertyBuz, private val landlordBuz: LandlordBuz) :
    BaseViewModel() {

    /**
     * 0绑定，其他为修改
     */
    var isModifyOrBindType = 1
    val bindUserEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val unbindUserEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val nicknameLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 0为业主
     * 1为物业
     */
    var type = 1

    var roomId: String? = null
    var name: String? = null
    var phone: String? = null
    var time: String? = null
    /**
     * Only 0 takes the validated bind path; any other value goes to updateUser, which skips the
     * phone check.
     */
    fun submitUser() {
        if (isModifyOrBindType == 0) bindUser() else updateUser()
    }

    private fun bindUser() {
        doLaunch {

            // The phone must be numeric with exactly 11 digits
            val phoneI: Long? = phone?.let {
                // toLongOrNull drops leading zeros, so "01234567890" becomes 1234567890, which has
                // 10 digits and is rejected, while "13800138000" passes.
                if (it.toLongOrNull() == null || it.toLongOrNull().toString().length != 11)
                    throw TaldaniaException(0)
                return@let it.toLongOrNull()
            }

            // A null phone skips the let block, so the check throws here instead.
            if (phoneI == null) throw TaldaniaException(0)
            // A type other than 0 or 1 calls neither layer but still posts the event below.
            when (type) {
                0 -> {
                    landlordBuz.bindLandlordHousehold(phone, roomId, name)

                }
                1 -> {
                    propertyBuz.propertyBindHouseHolder(phone, name, roomId, time)
                }
            }
            bindUserEventLiveData.value = Event(Unit)
        }
    }

    private fun updateUser() {
        doLaunch {
            when (type) {
                0 -> {
                    // For type 0, update reuses the landlord bind call with the same arguments.
                    landlordBuz.bindLandlordHousehold(phone, roomId, name)
                }
                1 -> {
                    propertyBuz.propertyUpdateHouseHolder(phone, name, roomId, time)
                }
            }
            bindUserEventLiveData.value = Event(Unit)
        }
    }

    fun checkNickName() {
        // Any exception from the lookup sets nicknameLiveData to null through this handler,
        // without going through doLaunch.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> nicknameLiveData.value = null }) {
            nicknameLiveData.value = landlordBuz.landlordRoomCheckTenantRegistered(phone)
        }
    }

    fun unbindUser() {
        doLaunch {


            when (type) {
                0 -> {
                    landlordBuz.unbindLandlordHousehold(phone, roomId)
                }
                1 -> {
                    // Property unbind is keyed only by roomId, and phone is not sent.
                    propertyBuz.propertyUnbindHouseHolder(roomId)
                }
            }
            unbindUserEventLiveData.value = Event(Unit)
        }
    }
}
