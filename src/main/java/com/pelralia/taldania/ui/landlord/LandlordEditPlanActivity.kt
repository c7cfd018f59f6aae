/*
 * Lets a landlord create or edit an electricity billing plan as a form of typed rows, where an
 * empty or missing plan id in the intent means create and a non-empty one means edit. The form
 * list lives in the view model's form LiveData, and its observer pushes every change into the
 * FormAdapter. In edit mode the fetched plan drives the form through the plan observer, and its
 * bill mode picks the fixed or time-of-use builder. Adapter callbacks then rebuild the form on a
 * mode change, add or remove tiered price gear rows, and submit through the view model, which
 * finishes the screen on success.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.BillModel
import com.pelralia.taldania.model.vo.FormAddVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormKeyTwoInputUnitVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 * The row positions used by the switch and add listeners depend on the exact order in which
 * setFixedFormData and setTouFormData build the form, so changing either builder shifts those
 * indexes.
 */
@AndroidEntryPoint
class LandlordEditPlanActivity : Hilt_LandlordEditPlanActivity() {

    /**
     * Created on first access, which happens in initView before any data is observed.
     */
    private val adapter by lazy {
        FormAdapter()
    }

    private val vm by viewModels<LandlordEditPlanVM>()

    /**
     * Gear count used to label new tier rows: set to 2 when tiers are switched on, reset to 0 when
     * they are switched off, and incremented by each add.
     */
    var planGearNumber = 0

    companion object {

        /**
         * Intent extra key for the plan id; its presence decides create or edit mode in initView,
         * the submit handler and initData.
         */
        const val BILL_SCHEME = "bill_scheme"

        /**
         * Passing no planId puts a null extra, which the screen treats as create mode.
         */
        @JvmStatic
        fun open(context: Context, planId: String? = null) {
            val intent = Intent(context, LandlordEditPlanActivity::class.java)
            intent.putExtra(BILL_SCHEME, planId)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: initView installs the adapter and listeners, startObserver subscribes to the
     * LiveData, and only then does initData build or fetch the form, so the first form emission
     * already has an observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        // The same null-or-empty test is repeated on submit and in initData, so the title, the
        // save action and the initial data always agree on the mode.
        if (intent.getStringExtra(BILL_SCHEME).isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title_bar).text =
                getString(R.string.insert_electric_plan)
        } else {
            findViewById<TextView>(R.id.tv_title_bar).text =
                getString(R.string.edit_electricity_plan)
        }
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        // The shared layout keeps its bottom bar hidden by default; here it is shown because it
        // holds the save button.
        findViewById<ConstraintLayout>(R.id.bottom).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            // 列表分隔线
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                // 是否显示头部的分隔线
                needHead = false
            )
        )
        // Validates first: checkBillSchemeData returns an error message, or an empty string when
        // the form is complete, and any message is shown as a toast without calling add or update.
        findViewById<TextView>(R.id.record_tv).setOnClickListener {
            //参数判空
            val errorData = vm.checkBillSchemeData()
            if (errorData.isNotEmpty()) {
                toastUtils.show(errorData)
                return@setOnClickListener
            }
            if (intent.getStringExtra(BILL_SCHEME).isNullOrEmpty()) {
                vm.addBillScheme()
            } else {
                vm.updateBillScheme()
            }
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        //价格档位switch监听
        adapter.setFormSwitchListener(object : FormAdapter.FormSwitchListener {
            // The index-1 row is the mode selector, so its selectedState tells which layout the
            // form currently has: 2 for fixed and 3 for time of use. The switch row sits at a
            // different position in each layout, so every other switch position is ignored.
            override fun switched(pos: Int, status: Boolean) {
                val formList = vm.formLiveData.value as ArrayList<BaseFormVo>
                val modelType =
                    (formList[1] as FormThreeButtonVo).selectedState
                when (modelType) {
                    2 -> {
                        // In fixed mode only the switch at position 5 toggles tiers, and the tier
                        // rows occupy everything from index 6 onward.
                        if (pos == 5) {
                            if (status) {
                                // Appends five rows in order: gear 1 with a start reading preset
                                // to "0", its added price, an open-ended gear 2, its added price,
                                // and the add-gear row that the add listener depends on being
                                // last.
                                val data = arrayListOf<BaseFormVo>()
                                data.add(
                                    FormKeyTwoInputUnitVo(
                                        getString(R.string.price_gear, "1"),
                                        false,
                                        getString(R.string.auto_input),
                                        "0",
                                        getString(R.string.please_input),
                                        null,
                                        getString(R.string.degree)
                                    )
                                )
                                data.add(
                                    FormKeyInputUnitVo(
                                        getString(R.string.superimposed_electricity_price),
                                        null,
                                        getString(R.string.please_input), true,
                                        getString(R.string.electricity_price_unit),
                                        true,
                                        6,
                                        "float,2"
                                    )
                                )
                                data.add(
                                    FormKeyInputUnitVo(
                                        getString(R.string.price_gear, "2"),
                                        null,
                                        getString(R.string.please_input), false,
                                        getString(R.string.more_degree)
                                    )
                                )
                                data.add(
                                    FormKeyInputUnitVo(
                                        getString(R.string.superimposed_electricity_price),
                                        null,
                                        getString(R.string.please_input), true,
                                        getString(R.string.electricity_price_unit),
                                        maxSize = 6,
                                        formate = "float,2"
                                    )
                                )
                                // Two gears now exist, so the next added gear is labelled starting
                                // from 2.
                                planGearNumber = 2
                                data.add(FormAddVo(getString(R.string.add_tiay)))
                                (vm.formLiveData.value as ArrayList<BaseFormVo>).addAll(data)
                                // The list was changed in place, so it is assigned to itself to
                                // make LiveData notify the observer, which then calls coverDatas.
                                vm.formLiveData.value = vm.formLiveData.value
                            } else {
                                (vm.formLiveData.value as ArrayList<BaseFormVo>).removeAll(
                                    (vm.formLiveData.value as ArrayList<BaseFormVo>).subList(
                                        6,
                                        (vm.formLiveData.value as ArrayList<BaseFormVo>).size
                                    )
                                )
                                planGearNumber = 0
                                vm.formLiveData.value = vm.formLiveData.value
                            }
                        }
                    }
                    3 -> {
                        // In time-of-use mode the form has seven fixed rows, so the switch sits at
                        // position 8 and the tier rows start at index 9.
                        if (pos == 8) {
                            if (status) {
                                val data = arrayListOf<BaseFormVo>()
                                data.add(
                                    FormKeyTwoInputUnitVo(
                                        getString(R.string.price_gear, "1"),
                                        false,
                                        getString(R.string.auto_input),
                                        "0",
                                        getString(R.string.please_input),
                                        null,
                                        getString(R.string.degree)
                                    )
                                )
                                data.add(
                                    FormKeyInputUnitVo(
                                        getString(R.string.superimposed_electricity_price),
                                        null,
                                        getString(R.string.please_input), true,
                                        getString(R.string.electricity_price_unit),
                                        true,
                                        6,
                                        "float,2"
                                    )
                                )
                                data.add(
                                    FormKeyInputUnitVo(
                                        getString(R.string.price_gear, "2"),
                                        null,
                                        getString(R.string.please_input), false,
                                        getString(R.string.more_degree)
                                    )
                                )
                                data.add(
                                    FormKeyInputUnitVo(
                                        getString(R.string.superimposed_electricity_price),
                                        null,
                                        getString(R.string.please_input), true,
                                        getString(R.string.electricity_price_unit),
                                        true,
                                        6,
                                        "float,2"
                                    )
                                )
                                // Same tier setup as the fixed branch, so the add listener can
                                // treat both modes the same way.
                                planGearNumber = 2
                                data.add(FormAddVo(getString(R.string.add_tiay)))
                                (vm.formLiveData.value as ArrayList<BaseFormVo>).addAll(data)
                                vm.formLiveData.value = vm.formLiveData.value
                            } else {
                                (vm.formLiveData.value as ArrayList<BaseFormVo>).removeAll(
                                    (vm.formLiveData.value as ArrayList<BaseFormVo>).subList(
                                        9,
                                        (vm.formLiveData.value as ArrayList<BaseFormVo>).size
                                    )
                                )
                                planGearNumber = 0
                                vm.formLiveData.value = vm.formLiveData.value
                            }
                        }
                    }
                    else -> {}
                }
            }
        })
        //电价模式选择监听
        adapter.setFormSelectListener(object : FormAdapter.FormSelectListener {
            // A mode change rebuilds the whole form from the loaded plan, which is null in create
            // mode and gives empty fields. Any gear rows already on screen are discarded because
            // setForm replaces the list.
            override fun selected(position: Int, selected: Int) {
                when (selected) {
                    2 -> {
                        setFixedFormData(vm.billSchemeLiveData.value)
                    }
                    3 -> {
                        setTouFormData(vm.billSchemeLiveData.value)
                    }
                    else -> {}
                }
            }
        })
        //添加价格档位监听
        adapter.setFormAddListener(object : FormAdapter.FormAddListener {
            // The form is expected to end with the open gear's input row, its price row and the
            // add row. Index size-3 is therefore the open gear's input and size-2 its price. With
            // planGearNumber 2, a closed gear "2" is built that carries those two values, then an
            // open gear "3" with an empty price and a new add row, and the counter becomes 3. If
            // the tail rows are not FormKeyInputUnitVo, the casts throw ClassCastException.
            override fun add(position: Int) {
                val data = arrayListOf<BaseFormVo>()
                val formList = vm.formLiveData.value as ArrayList<BaseFormVo>
                data.add(
                    FormKeyTwoInputUnitVo(
                        getString(R.string.price_gear, planGearNumber.toString()),
                        false,
                        getString(R.string.auto_input),
                        (formList[formList.size - 3] as FormKeyInputUnitVo).value,
                        getString(R.string.please_input),
                        null,
                        getString(R.string.degree)
                    )
                )
                data.add(
                    FormKeyInputUnitVo(
                        getString(R.string.superimposed_electricity_price),
                        (formList[formList.size - 2] as FormKeyInputUnitVo).value,
                        getString(R.string.please_input), true,
                        getString(R.string.electricity_price_unit),
                        true,
                        6,
                        "float,2"
                    )
                )
                data.add(
                    FormKeyInputUnitVo(
                        getString(R.string.price_gear, (planGearNumber + 1).toString()),
                        null,
                        getString(R.string.please_input), false,
                        getString(R.string.more_degree)
                    )
                )
                data.add(
                    FormKeyInputUnitVo(
                        getString(R.string.superimposed_electricity_price),
                        null,
                        getString(R.string.please_input), true,
                        getString(R.string.electricity_price_unit),
                        true,
                        6,
                        "float,2"
                    )
                )
                data.add(FormAddVo(getString(R.string.add_tiay)))
                // Incremented only after both labels are built, so the closed gear keeps the old
                // number and the open gear gets the number plus one.
                planGearNumber++
                vm.addForm(data)
            }
        })
    }

    private fun startObserver() {
        // Loading and error updates arrive as single-use events, so a configuration change does
        // not replay a spinner or a toast.
        vm.loadingLiveData.observe(this, EventObserver { isShown ->
            if (isShown) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this, toastUtils)
        })
        // Every form update, including the self-assignments in the switch listener, replaces the
        // adapter's whole data set.
        vm.formLiveData.observe(this) {
            adapter.coverDatas(it)
        }
        vm.billSchemeLiveData.observe(this) {
            // Only the fixed and time-of-use bill modes build a form; any other value leaves the
            // current form unchanged.
            when (it.billMode) {
                BillModel.FIXED.value -> {
                    setFixedFormData(it)
                }
                BillModel.TOU.value -> {
                    setTouFormData(it)
                }
                else -> {}
            }
        }
        // Closes the screen only when the add or update reports success; a failure keeps the
        // screen open with the user's input.
        vm.eventLiveData.observe(this, EventObserver<Boolean> { isSuccess ->
            if (isSuccess) finish()
        })
    }

    private fun initData() {
        // Create mode starts with an empty fixed-price form. Edit mode waits for the fetched plan,
        // which reaches billSchemeLiveData and then its observer.
        if (intent.getStringExtra(BILL_SCHEME).isNullOrEmpty()) {
            setFixedFormData(null)
        } else {
            // This branch runs only when the extra is non-empty, so the empty-string fallback
            // never applies here.
            vm.getBillSchemeDetail(intent.getStringExtra(BILL_SCHEME) ?: "")
        }
    }

    /**
     * Builds the four-row fixed layout: name, mode selector with fixed (2) selected, basic price,
     * and service charge. A null data argument leaves every value null.
     */
    private fun setFixedFormData(data: LandlordBillSchemeUpdateParam?) {
        val formData = arrayListOf<BaseFormVo>()
        //表单数据拼装
        formData.add(
            FormKeyInputVo(
                getString(R.string.plan_name),
                data?.name,
                getString(R.string.please_input),
                true, maxSize = 15
            )
        )
        formData.add(
            FormThreeButtonVo(
                getString(R.string.electricity_price_model),
                true,
                null,
                getString(R.string.fixed_price),
                getString(R.string.time_of_use_price),
                2,
                !(data?.used ?: false)
            )
        )
        // The basic price is required, while the service charge passes false for that flag. Both
        // limit input to six characters in the "float,2" format.
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.basic_electricity_price),
                data?.baseFee?.toString(),
                getString(R.string.please_input), true,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.service_charge),
                data?.serviceFee?.toString(),
                getString(R.string.please_input), false,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        vm.setForm(formData)
    }

    /**
     * Builds the seven-row time-of-use layout: name, mode selector with time of use (3) selected,
     * sharp, peak, shoulder and off-peak prices, and service charge.
     */
    private fun setTouFormData(data: LandlordBillSchemeUpdateParam?) {
        val formData = arrayListOf<BaseFormVo>()
        formData.add(
            FormKeyInputVo(
                getString(R.string.plan_name),
                data?.name,
                getString(R.string.please_input),
                true, maxSize = 15
            )
        )
        formData.add(
            FormThreeButtonVo(
                getString(R.string.electricity_price_model),
                true,
                null,
                getString(R.string.fixed_price),
                getString(R.string.time_of_use_price),
                3,
                !(data?.used ?: false)
            )
        )
        // Fees default to empty strings, so a key missing from touFees, or null data, shows an
        // empty field.
        var sharpFee = ""
        var peakFee = ""
        var shoulderFee = ""
        var offPeakFee = ""
        // Only the four listed keys are read, and any other key in the map is ignored. A repeated
        // key is impossible in a map, so each fee is set at most once.
        data?.touFees?.forEach { (key, value) ->
            when (key) {
                "SHARP" -> {
                    sharpFee = value.toString()
                }
                "PEAK" -> {
                    peakFee = value.toString()
                }
                "SHOULDER" -> {
                    shoulderFee = value.toString()
                }
                "OFF_PEAK" -> {
                    offPeakFee = value.toString()
                }
            }
        }
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.sharp_price),
                sharpFee,
                getString(R.string.please_input), true,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.peak_price),
                peakFee,
                getString(R.string.please_input), true,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.shoulder_price),
                shoulderFee,
                getString(R.string.please_input), true,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.offPeak_price),
                offPeakFee,
                getString(R.string.please_input), true,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        // The service charge is the only optional price in this layout, matching the fixed layout.
        formData.add(
            FormKeyInputUnitVo(
                getString(R.string.service_charge),
                data?.serviceFee?.toString(),
                getString(R.string.please_input), false,
                getString(R.string.electricity_price_unit),
                true,
                6,
                "float,2"
            )
        )
        vm.setForm(formData)
    }

    /**
     * Makes the status bar white with dark icons so it stays readable against the white title bar
     * color.
     */
    override fun needSetStatusBarColor(): Boolean = true

    override fun getStatusBarColor(): Int = R.color.white

    override fun getStatusBarDarkFont(): Boolean = true
}
