/*
 * Changes the user's name or avatar through the account layer; for the avatar, the image is
 * uploaded first and its returned value is then saved.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.DeviceBuz
import javax.inject.Inject

class ChangeUserInfoVM @Inject constructor(
    private val accountBuz: AccountBuz,
    private val deviceBuz: DeviceBuz
) : BaseViewModel() {
    /**
     * Receives either the new name or the upload result, set only after the save call returns.
     */
    val changeLiveData: MutableLiveData<String> = MutableLiveData()

    fun changeUserName(name: String) {
        doLaunch {
            accountBuz.changeUserInfo(name, null)
            changeLiveData.value = name
        }
    }

    fun upload(compressPath: String?) {
        doLaunch {
            val uploadImg = deviceBuz.uploadImg(compressPath)
            accountBuz.changeUserInfo(null, uploadImg)
            changeLiveData.value = uploadImg
        }
    }
}
