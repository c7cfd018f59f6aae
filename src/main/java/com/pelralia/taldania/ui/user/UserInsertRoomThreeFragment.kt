/*
 * Builds and edits the third page of a room-setup form, whose rows are payment type, electricity
 * plan and, for products that are not prepay-only, a guaranteed-power plan. The rows live in
 * form3LiveData on a view model shared with the activity, and FormAdapter renders them. Row clicks
 * open a choice dialog or launch another activity, and each result is written back into the list
 * at a fixed index before the adapter is notified. The bottom button is enabled once rows 0 and 1
 * hold values. Tapping it calls addRoom, whose event updates the cached user record and closes the
 * activity.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UserToLandlordEvent
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.model.vo.ProductVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.landlord.SelectElecFeeActivity
import com.pelralia.taldania.ui.landlord.SelectPowerConservationActivity
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint

/**
 * 添加房间信息3
 */
@AndroidEntryPoint
class UserInsertRoomThreeFragment : Hilt_UserInsertRoomThreeFragment() {

    /**
     * Scoped to the activity, so form state and the product chosen earlier in the flow are shared
     * with the other pages and survive this fragment's view being rebuilt.
     */
    private val vm by activityViewModels<UserInsertRoomVM>()
    /**
     * Created on first use and kept for the fragment's lifetime, so the click listener, the
     * observer and initData all act on the same instance.
     */
    private val adapter: FormAdapter by lazy { FormAdapter() }
    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment reaches STARTED. A null result means the activity returned
     * no data and leaves the form untouched. Missing extras become empty strings, which
     * isBtnEnable treats as unset.
     */
    var billSchemeLauncher =
        registerForActivityResult(BillSchemeResultContract()) { result ->
            result?.let {
                vm.selectBillSchemeLiveData.value = it.getStringExtra("billScheme_id") ?: ""
                (vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value =
                    it.getStringExtra("billScheme_id_name") ?: ""
                // Only the plan row changed, so only row 1 is redrawn before the button state is
                // recomputed.
                adapter.notifyItemChanged(1)
                isBtnEnable()
            }
        }
    /**
     * Receives the guaranteed-power choice. Its callback stores the overdue type and value in the
     * view model and relabels row 2, which exists only while the form has three rows.
     */
    var powerConservationLauncher =
        registerForActivityResult(PowerConservationResultContract()) { result ->
            result?.let {
                // A missing overdue_type falls back to SUSTAIN. An extra whose name matches no
                // OverdueType makes valueOf throw IllegalArgumentException.
                vm.overdueTypeLiveData.value =
                    OverdueType.valueOf(it.getStringExtra("overdue_type") ?: "SUSTAIN")
                vm.overdueValueLiveData.value = it.getStringExtra("overdue_value") ?: ""
                // Maps each overdue type to the label shown in row 2. For example, DAY shows the
                // by_day string and NONE shows not_guaranteed.
                vm.overdueTypeLiveData.value?.let { it2 ->
                    when (it2) {
                        OverdueType.NONE -> {
                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                getString(R.string.not_guaranteed)
                        }
                        OverdueType.SUSTAIN -> {
                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                getString(R.string.overdue)
                        }
                        OverdueType.ELECTRIC -> {
                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                getString(R.string.by_degree)
                        }
                        OverdueType.DAY -> {
                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                getString(R.string.by_day)
                        }
                    }
                }
                // Row 2 does not take part in isBtnEnable, so the button state is not recomputed
                // here.
                adapter.notifyItemChanged(2)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_insert_room_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and the RecyclerView are wired before the observers start and before
        // initData supplies rows, so the first form list has somewhere to go.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun editFinish(position: Int, char: String) {
            }

            override fun clicked(position: Int) {
                // Positions are fixed rows: 0 is the payment type, 1 is the electricity plan and 2
                // is the guaranteed-power plan.
                when (position) {
                    0 -> {
                        // A prepay-only product offers just prepaid. Any other product offers
                        // prepaid at index 0 and post-paid at index 1, and the dialog's p indexes
                        // this same list.
                        val list = ArrayList<SelectVo>()
                        if ((vm.productLiveData.value!! as ProductVo).preparePay == PreparePay.Y) {
                            list.add(SelectVo(null, getString(R.string.prepaid)))
                        } else {
                            list.addAll(
                                mutableListOf(
                                    SelectVo(null, getString(R.string.prepaid)),
                                    SelectVo(null, getString(R.string.post_paid))
                                )
                            )
                        }
                        // Reads the text currently shown in row 0 so the dialog can mark it as the
                        // present choice.
                        val selectVo = (vm.form3LiveData.value!!
                            .findLast { it1 ->
                                (it1 as FormKeyEntryIconVo).value ==
                                        (adapter.getDatas()[0] as FormKeyEntryIconVo).value
                            } as FormKeyEntryIconVo).value
                        val dialog = SelectDialog(requireContext(), R.string.no_data)
                        dialog.setTitle(getString(R.string.paid_type))
                        dialog.setListener(object : SelectAdapter.SelectDialogListener {
                            override fun clicked(p: Int, data: SelectVo) {
                                (vm.form3LiveData.value!![0] as FormKeyEntryIconVo).value =
                                    list[p].name
                                adapter.notifyItemChanged(0)
                                when (p) {
                                    0 -> {
                                        // Choosing prepaid adds the guaranteed-power row only when
                                        // it is absent (two rows or fewer) and the product is not
                                        // prepay-only. A prepay-only product never gets that row.
                                        vm.paidTypeLiveData.value =
                                            PaidType.PREPAID
                                        vm.form3LiveData.value?.let {
                                            if (it.size <= 2) {
                                                if ((vm.productLiveData.value!! as ProductVo).preparePay != PreparePay.Y) {
                                                    it.add(
                                                        FormKeyEntryIconVo(
                                                            getString(R.string.guaranteed_power_plan),
                                                            null,
                                                            getString(R.string.please_choose),
                                                            false,
                                                            iconId = R.mipmap.icon_arrow
                                                        )
                                                    )
                                                    // Reassigning the same list dispatches it to
                                                    // observers, so the form3 observer reloads the
                                                    // adapter with the new third row.
                                                    vm.form3LiveData.value = it
                                                    // A newly added guaranteed row starts as SUSTAIN
                                                    // with no value, so the following when always
                                                    // resolves to the overdue label.
                                                    vm.overdueTypeLiveData.value = OverdueType.SUSTAIN
                                                    vm.overdueValueLiveData.value = ""
                                                    when (vm.overdueTypeLiveData.value!!) {
                                                        OverdueType.NONE -> {
                                                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                                                getString(R.string.not_guaranteed)
                                                        }
                                                        OverdueType.SUSTAIN -> {
                                                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                                                getString(R.string.overdue)
                                                        }
                                                        OverdueType.ELECTRIC -> {
                                                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                                                getString(R.string.by_degree)
                                                        }
                                                        OverdueType.DAY -> {
                                                            (vm.form3LiveData.value!![2] as FormKeyEntryIconVo).value =
                                                                getString(R.string.by_day)
                                                        }
                                                    }
                                                    adapter.notifyItemChanged(2)
                                                }
                                            }
                                        }
                                        // 改变了付费类型,清空选择的收费方案
                                        vm.selectBillSchemeLiveData = MutableLiveData()
                                        (vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value =
                                            null
                                        // Reassigned so observers reload the adapter with the
                                        // cleared plan row.
                                        vm.form3LiveData.value = vm.form3LiveData.value
                                    }
                                    // Choosing post-paid drops the last row only when three rows
                                    // exist. With two rows nothing else changes, and any selected
                                    // plan is kept.
                                    1 -> {
                                        vm.paidTypeLiveData.value =
                                            PaidType.POST_PAID
                                        vm.form3LiveData.value?.let {
                                            if (it.size >= 3) {
                                                // 切换为后付费,删除保电计划表单项
                                                it.removeAt(it.size - 1)
                                                vm.form3LiveData.value = it
                                                // 清空保电信息
                                                vm.overdueTypeLiveData = MutableLiveData()
                                                vm.overdueValueLiveData = MutableLiveData()
                                                // 清空选择的收费方案
                                                vm.selectBillSchemeLiveData = MutableLiveData()
                                                (vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value =
                                                    null
                                                vm.form3LiveData.value = vm.form3LiveData.value
                                            }
                                        }
                                    }
                                }
                                // Runs after either branch, because clearing the plan row can
                                // disable the button.
                                isBtnEnable()
                            }
                        })
                        // Supplies the options along with the current row 0 text so the dialog can
                        // show which option is selected.
                        dialog.coverDatas(convertSelectStatus(SelectVo(null, selectVo), list))
                        dialog.show()
                    }
                    1 -> {
                        // The plan picker needs a room payment type. It also receives the device
                        // payment type, derived from the product alone, so a prepay-only product
                        // always sends the PREPAID value.
                        if (vm.paidTypeLiveData.value != null) {
                            billSchemeLauncher.launch(
                                Intent(
                                    context,
                                    SelectElecFeeActivity::class.java
                                ).apply {
                                    putExtra("device_payment_type", if ((vm.productLiveData.value!! as ProductVo).preparePay == PreparePay.Y) PaidType.PREPAID.value else PaidType.POST_PAID.value)
                                    putExtra("room_payment_type", vm.paidTypeLiveData.value!!.value)
                                }
                            )
                        } else {
                            toastUtils.show(getString(R.string.please_select_payment_type_first))
                        }
                    }
                    2 -> {
                        // The Boolean input is ignored by PowerConservationResultContract, so null
                        // is enough.
                        powerConservationLauncher.launch(null)
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<TextView>(R.id.bottom_tv).text =
            getString(R.string.configuration_complete)

        // The outcome of addRoom comes back through addRoomLiveData, which is observed in
        // startObserver.
        requireView().findViewById<TextView>(R.id.bottom_tv).setOnClickListener {
            vm.addRoom()
        }
    }

    private fun initData() {
        // 加载第3页表单数据，vm中已有则直接复用
        if (vm.form3LiveData.value != null) {
            val latestForm = vm.form3LiveData.value!!
            adapter.setDatas(latestForm)
            // A new form gets no initial check here, so the button keeps its layout default until
            // a choice is made.
            isBtnEnable()
        } else {
            val list = ArrayList<BaseFormVo>()
            // A prepay-only product gets PREPAID preselected and two rows: paid type "prepaid" and
            // an empty plan. Any other product gets three rows, and the guaranteed row defaults to
            // the overdue label with SUSTAIN.
            if ((vm.productLiveData.value!! as ProductVo).preparePay == PreparePay.Y) {
                vm.paidTypeLiveData.value = PaidType.PREPAID
            }
            list.add(
                FormKeyEntryIconVo(
                    getString(R.string.paid_type),
                    if ((vm.productLiveData.value!! as ProductVo).preparePay == PreparePay.Y) getString(R.string.prepaid) else null,
                    getString(R.string.please_choose),
                    true,
                    iconId = R.mipmap.icon_arrow
                )
            )
            list.add(
                FormKeyEntryIconVo(
                    getString(R.string.electricity_plan),
                    null,
                    getString(R.string.please_choose),
                    true,
                    iconId = R.mipmap.icon_arrow
                )
            )
            if ((vm.productLiveData.value!! as ProductVo).preparePay != PreparePay.Y) {
                list.add(
                    FormKeyEntryIconVo(
                        getString(R.string.guaranteed_power_plan),
                        getString(R.string.overdue),
                        getString(R.string.please_choose), false,
                        iconId = R.mipmap.icon_arrow
                    )
                )
                vm.overdueTypeLiveData.value = OverdueType.SUSTAIN
            }
            // The list is handed to the view model rather than straight to the adapter.
            vm.setForm3(list)
        }
    }

    /**
     * The view model is shared with the activity, but these observers are bound to the view
     * lifecycle, so they are removed when the view is destroyed and added again on the next
     * onViewCreated.
     */
    private fun startObserver() {
        // These observers are bound to the fragment view lifecycle, while the view model itself is
        // shared with the activity.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            // Shows the progress dialog while the view model reports loading and hides it
            // otherwise.
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })
        // A plain Observer, so every assignment to form3LiveData reloads the adapter, including
        // reassigning the same list after an in-place edit.
        vm.form3LiveData.observe(viewLifecycleOwner, Observer {
            adapter.setDatas(it)
        })
        vm.addRoomLiveData.observe(viewLifecycleOwner, EventObserver {
            // Reads the cached user record. For an account level of "user", it stores a copy whose
            // roleType has ",landlord" appended, with every other field unchanged. For example, a
            // roleType of "user" becomes "user,landlord".
            val userDetail = Hawk.get<UserDetailPo>("user_detail")
            if (userDetail.accountLevel == "user") {
                Hawk.put(
                    "user_detail",
                    UserDetailPo(userDetail.id, userDetail.account, userDetail.name, userDetail.avatar,
                        userDetail.roleId, userDetail.roleName, userDetail.root, userDetail.userType,
                        userDetail.accountLevel, userDetail.roleType + ",landlord", userDetail.isEngineer,
                        userDetail.distributorId, userDetail.agentOneId, userDetail.agentTwoId, userDetail.companyId,
                        userDetail.isLandlord, userDetail.engineer, userDetail.landlord
                    )
                )
            }
            // The event is posted before the activity finishes, so subscribers learn that the user
            // now has landlord access.
            EventBus.post(UserToLandlordEvent(true))
            requireActivity().finish() // 关闭添加界面
        })
    }

    private fun isBtnEnable() {
        // Enabled only when both payment type and plan are non-null and non-empty. For example,
        // "prepaid" with an empty plan leaves the button disabled, and row 2 is never checked.
        requireView().findViewById<TextView>(R.id.bottom_tv).isEnabled =
            !(vm.form3LiveData.value!![0] as FormKeyEntryIconVo).value.isNullOrEmpty()
                    && !(vm.form3LiveData.value!![1] as FormKeyEntryIconVo).value.isNullOrEmpty()
    }

    /**
     * Passes the caller's Intent through unchanged, and a null input becomes an empty Intent.
     * parseResult returns the returned data whatever the result code, so the launcher callback
     * acts on any non-null data, even after a cancel.
     */
    class BillSchemeResultContract : ActivityResultContract<Intent, Intent>() {
        override fun createIntent(context: Context, input: Intent?): Intent {
            return input ?: Intent()
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

    /**
     * Ignores its Boolean input and always targets SelectPowerConservationActivity. It returns the
     * result data without checking the result code.
     */
    class PowerConservationResultContract : ActivityResultContract<Boolean, Intent>() {
        override fun createIntent(context: Context, input: Boolean?): Intent {
            return Intent(context, SelectPowerConservationActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }
}
