/*
 * Fetches the common area address from CommunitySelectBuz on each getAddressData call and
 * publishes it on addressLiveData, so nothing loads until that method runs and observers receive
 * every new result.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.model.vo.AddressVo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommunityVM @Inject constructor(private val communitySelectBuz: CommunitySelectBuz) :
    BaseViewModel() {
    val addressLiveData: MutableLiveData<AddressVo> = MutableLiveData()

    fun getAddressData() {
        doLaunch {
            addressLiveData.value = communitySelectBuz.getCommonArea()
        }
    }
}
