/*
 * Debounces taps, then either binds the meter number typed into the fragment's form or, when the
 * form list is hidden, opens UserInsertElectricityActivity. It reads state from UserHomeFragment's
 * view and view model at the moment of the tap.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class BindMeterClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
): View.OnClickListener{
    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            // A tap passes if more than time ms have elapsed since the last stored tap, or always
            // for Checkable views. With time 500 and a last tap at 1000, a tap at 1400 is dropped
            // and one at 1600 passes.
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)

                if (fragment.requireView().findViewById<RecyclerView>(R.id.recycler).visibility == View.VISIBLE) {
                    val formLiveDataList =
                        fragment.vm.formLiveData.value
                    if (formLiveDataList != null) {
                        // Only the first form item is used; a null or empty value shows a hint
                        // toast instead of binding.
                        if ((formLiveDataList[0] as FormKeyInputIconVo).value.isNullOrEmpty()) {
                            fragment.toastUtils.show(fragment.getString(R.string.please_fill_eleno_hint))
                        } else {
                            fragment.vm.bindElec((formLiveDataList[0] as FormKeyInputIconVo).value!!)
                        }
                    }
                } else {
                    UserInsertElectricityActivity.open(fragment.requireContext())

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}
