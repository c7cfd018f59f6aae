package com.pelralia.taldania.ui.landlord.addDevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.SelectDialog

class LandlordSecondFragment1 : BaseFragment() {
    /**
     * Scoped to the host activity, so this page shares form state with the other fragments of the
     * same activity.
     */
    private val vm by activityViewModels<UserInsertRoomVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.page_landlord_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_fffs).setOnSingleClickListener {
            val list = mutableListOf<SelectVo>()
            // Prepaid is always the first entry, so dialog index 0 always means prepaid and index
            // 1 exists only when post-paid is offered.
            if (vm.electricMeterPrepaid)//后付费不可用
                list.add(
                    SelectVo(
                        null, getString(R.string.prepaid)
                    )
                )
            else list.addAll(
                mutableListOf(
                    SelectVo(
                        null, getString(R.string.prepaid)
                    ), SelectVo(
                        null, getString(R.string.post_paid)
                    )
                )
            )

            requireView().findViewById<LinearLayout>(R.id.ll_bdfa).setOnSingleClickListener {

            }

            val d =
                SelectDialog(requireContext(), R.string.no_data).apply {
                    setTitle(
                        getString(R.string.paid_type)
                    )
                    setListener(object : SelectAdapter.SelectDialogListener {
                        override fun clicked(p: Int, data: SelectVo) {
                            requireView().findViewById<TextView>(R.id.tv_fffs).let {
                                it.text = list[p].name
                            }

                            // p is the index into list, which has the same order as the options
                            // shown in the dialog.
                            when (p) {
                                0 -> {
                                    vm.paidTypeLiveData.value = PaidType.PREPAID
                                    // Set before the form3 branch below, so its when always writes
                                    // the not-guaranteed label into row 2 on this path.
                                    vm.overdueTypeLiveData.value= OverdueType.NONE
                                    vm.form3LiveData.value?.let {
                                        //当第三页是2个或3个的时候需要处理
                                        if (it.size<=2&&vm.productLiveData.value!!.preparePay != PreparePay.Y) {
                                            it.add(
                                                FormKeyEntryIconVo(
                                                    getString(
                                                        R.string.guaranteed_power_plan
                                                    ), null, getString(
                                                        R.string.please_choose
                                                    ), false, R.mipmap.icon_arrow
                                                )
                                            )
                                            // The list was changed in place, so it is assigned
                                            // again to notify observers.
                                            vm.form3LiveData.value = it
                                            // Clears any earlier guaranteed-power value when the
                                            // row is added.
                                            vm.overdueValueLiveData.value = ""
                                            when(vm.overdueTypeLiveData.value){
                                                OverdueType.DAY->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.by_day
                                                    )
                                                OverdueType.ELECTRIC->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.by_degree
                                                    )
                                                OverdueType.SUSTAIN->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.overdue
                                                    )
                                                OverdueType.NONE->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.not_guaranteed
                                                    )
                                                else->{}
                                            }
                                        } else if (it.size==3&&vm.productLiveData.value!!.preparePay != PreparePay.Y){
                                            // The row already exists, so only its label is
                                            // refreshed.
                                            when(vm.overdueTypeLiveData.value){
                                                OverdueType.DAY->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.by_day
                                                    )
                                                OverdueType.ELECTRIC->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.by_degree
                                                    )
                                                OverdueType.SUSTAIN->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.overdue
                                                    )
                                                OverdueType.NONE->(vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value=
                                                    getString(
                                                        R.string.not_guaranteed
                                                    )
                                                else->{}
                                            }
                                        }
                                    }
                                    // Swaps in a new instance instead of clearing the value, so
                                    // observers of the old instance no longer get updates.
                                    vm.selectBillSchemeLiveData=MutableLiveData()
                                    (vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value = null
                                    // Assigning the same list again notifies observers of the
                                    // change to row 1.
                                    vm.form3LiveData.value = vm.form3LiveData.value
                                }
                                1 -> {
                                    // Choosing post-paid leaves form3 and the selected bill scheme
                                    // unchanged.
                                    vm.paidTypeLiveData.value = PaidType.POST_PAID
                                }
                            }
                        }
                    })
                }
            d.coverDatas(list)
            d.show()
        }
    }

    // Ignores clicks that come within 1000 ms of the last handled one
    private fun View.setOnSingleClickListener(block: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Checkable views skip the throttle so toggles always react. For example, with the
                // last handled click at 5000 ms, a click at 5800 is ignored and one at 6001 runs.
                if (currentTimeMillis - lastClickTime > 1000L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    block()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
