/*
 * Second step of adding a meter for a landlord. A form list shows rows for pay type, tariff plan
 * and power keeping, each filled by a dialog or by another activity's result. All choices live in
 * the activity-scoped UserInsertRoomVM, so they survive this page's view being rebuilt and are
 * read back when the bottom button copies them onto the pending meter request. The button is
 * enabled only once the first two rows have values, and the page closes its activity when the VM
 * reports the device as added.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.ui.landlord.SelectElecFeeActivity
import com.pelralia.taldania.ui.user.UserInsertRoomThreeFragment
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.SelectDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东新增电表第二步：付费方式、电价方案、保电方案（表单行0、1、2），确认后提交第一步填好的电表信息
 */
@AndroidEntryPoint
class LandlordSecondFragment : Hilt_LandlordSecondFragment() {
    /**
     * Scoped to the host activity, so this page shares form state with the other fragments of the
     * same activity.
     */
    val vm by activityViewModels<UserInsertRoomVM>()

    /**
     * A fragment property, so the same adapter outlives a destroyed view and is attached again to
     * the new RecyclerView in onViewCreated.
     */
    val adapter by lazy { FormAdapter() }

    /**
     * Registered while the fragment is constructed, because result launchers must be registered
     * before the fragment starts. A null result, such as from a cancel, leaves the form untouched.
     */
    private val billSchemeLauncher =
        registerForActivityResult(UserInsertRoomThreeFragment.BillSchemeResultContract()) { result ->
            result ?: return@registerForActivityResult
            // Missing extras become empty strings, so an empty plan name blanks row 1 and
            // isBtnEnable then disables the button.
            vm.selectBillSchemeLiveData.value = result.getStringExtra("billScheme_id") ?: ""
            (vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value = result.getStringExtra("billScheme_id_name") ?: ""
            adapter.notifyItemChanged(1)
            isBtnEnable()
        }

    private val powerConservationLauncher =
        registerForActivityResult(UserInsertRoomThreeFragment.PowerConservationResultContract()) { result ->
            result ?: return@registerForActivityResult
            // A missing type falls back to SUSTAIN; an unknown name makes valueOf throw.
            vm.overdueTypeLiveData.value = OverdueType.valueOf(result.getStringExtra("overdue_type") ?: "SUSTAIN")
            vm.overdueValueLiveData.value = result.getStringExtra("overdue_value") ?: ""
            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value = getString(
                when (vm.overdueTypeLiveData.value) {
                    OverdueType.DAY -> R.string.by_day
                    OverdueType.ELECTRIC -> R.string.by_degree
                    OverdueType.SUSTAIN -> R.string.overdue
                    else -> R.string.not_guaranteed
                }
            )
            adapter.notifyItemChanged(2)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.page_landlord_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun editFinish(position: Int, char: String) {}

            override fun clicked(position: Int) {
                when (position) {
                    0 -> showPaidTypeDialog()
                    // Row 1 needs a pay type first, because the picker is sent that type as
                    // room_payment_type.
                    1 -> if (vm.paidTypeLiveData.value != null) {
                        billSchemeLauncher.launch(
                            Intent(context, SelectElecFeeActivity::class.java)
                                .putExtra("device_payment_type", if (vm.productLiveData.value?.preparePay == PreparePay.Y) PaidType.PREPAID.value else PaidType.POST_PAID.value)
                                .putExtra("room_payment_type", vm.paidTypeLiveData.value!!.value)
                        )
                    } else {
                        toastUtils.show(getString(R.string.please_select_payment_type_first))
                    }
                    // The power-keeping contract is launched with no input.
                    2 -> powerConservationLauncher.launch(null)
                }
            }
        })
        // Observed before seeding, so setForm3 on the shared VM fills the adapter. Seeding only
        // when the list is null keeps earlier choices when the view is recreated.
        vm.form3LiveData.observe(viewLifecycleOwner) { adapter.setDatas(it) }
        if (vm.form3LiveData.value == null) {
            vm.setForm3(arrayListOf<BaseFormVo>(
                FormKeyEntryIconVo(getString(R.string.paid_type), null, getString(R.string.please_choose), true, R.mipmap.icon_arrow),
                FormKeyEntryIconVo(getString(R.string.electricity_plan), null, getString(R.string.please_choose), true, R.mipmap.icon_arrow)
            ))
        }
        isBtnEnable()
        view.findViewById<TextView>(R.id.bottom_tv).setOnSingleClickListener {
            // 第一步填完后才有要提交的电表信息
            val up = vm.landMultiUserUp
            if (up == null) {
                toastUtils.show("请先填写完整电表信息")
                return@setOnSingleClickListener
            }
            // Pay type and plan are copied as they are, and are null when unset. overdueDay is
            // filled only for DAY and overdueElectric only for ELECTRIC, so with type DAY and
            // value 3 the request carries overdueDay 3 and overdueElectric null.
            up.paymentType = vm.paidTypeLiveData.value?.value
            up.billSchemeId = vm.selectBillSchemeLiveData.value
            up.overdueType = vm.overdueTypeLiveData.value?.value
            up.overdueDay = if (vm.overdueTypeLiveData.value == OverdueType.DAY) vm.overdueValueLiveData.value else null
            up.overdueElectric = if (vm.overdueTypeLiveData.value == OverdueType.ELECTRIC) vm.overdueValueLiveData.value else null
            IOSDialog(requireContext()).apply {
                setTitle(getString(R.string.configuration_complete))
                // The listener is given this fragment; the request it needs was already updated
                // above.
                setListener(LandlordSecondDialogListener(this@LandlordSecondFragment))
            }.show()
        }
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver { handleException(it, requireActivity(), toastUtils) })
        // This is a one-shot event. After a successful add, the host activity finishes, which
        // closes more than just this step.
        vm.addRoomLiveData.observe(viewLifecycleOwner, EventObserver {
            toastUtils.show(getString(R.string.device_add_success))
            requireActivity().finish()
        })
    }

    private fun showPaidTypeDialog() {
        val list = arrayListOf<SelectVo>()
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
        val d =
            SelectDialog(requireContext(), R.string.no_data).apply {
                setTitle(
                    getString(R.string.paid_type)
                )
                // The listener receives the same list the dialog shows, so a picked index maps to
                // the same entry.
                setListener(LandlordSecondSelectListener(this@LandlordSecondFragment, list))
            }
        d.coverDatas(list)
        d.show()
    }

    /**
     * 付费方式和电价方案都已选择时才可提交
     */
    fun isBtnEnable() {
        requireView().findViewById<TextView>(R.id.bottom_tv).isEnabled =
            !(vm.form3LiveData.value!![0] as FormKeyEntryIconVo).value.isNullOrEmpty()
                    && !(vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value.isNullOrEmpty()
    }

    // Ignores clicks that come within 1000 ms of the last handled one
    private fun View.setOnSingleClickListener(block: () -> Unit) {
        // lastClickTime is one top-level value from the utils package, so every view using this
        // listener shares one throttle window. A Throwable from block is printed and swallowed,
        // after the timestamp has already been updated.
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
