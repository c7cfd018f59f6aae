/*
 * Shows household and meter details in a form before payment, filled from a view model. initAll
 * builds the form rows and passes them to the adapter. onCreate then optionally fills the room row
 * from the intent and subscribes to the loading, error and detail LiveData. The detail request
 * only starts once the enter animation completes. Each detail result calls getTransformRate and
 * rewrites rows before refreshing the list. A subclass that overrides initAll must keep the same
 * leading row order, because some rows are written by fixed index.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration

abstract class AbsToPayActivity : BaseActivity() {

    /**
     * The adapter's row list is the only form state; every later update reads it back through
     * getDatas and mutates items in place.
     */
    private val adapter: FormAdapter by lazy { FormAdapter() }

    protected val vm: PropertyToPayVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_to_pay)
        initAll()
        val roomNum = intent.getStringExtra("roomNum")
        roomNum?.let {
            // Row 2 is the room number entry built in initAll
            (adapter.getDatas()[2] as FormKeyValueVo).setValue(it)
        }

        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })

        vm.toPayDetailLiveData.observe(this) { vo ->
            vm.getTransformRate()
            val datas = adapter.getDatas()
            (datas[1] as FormKeyValueVo).setValue(vo.communityName)
            // These rows are found by label rather than by index because landlords have no
            // electricity row, which shifts the later positions; a row that is not found is
            // skipped.
            datas.lastOrNull { it.key == getString(R.string.electricity_number) }
                ?.let {
                    (it as FormKeyValueVo).setValue(vo.electricNumber)
                }
            datas.lastOrNull { it.key == getString(R.string.bind_household) }
                ?.let {
                    val item = it as FormKeyValueVo
                    // A blank tenant shows "-" whatever the phone is. Tenant "A" with no phone
                    // shows "A", and with phone "123" it shows "123(A)".
                    if (vo.tenant.isNullOrBlank()){
                        item.setValue("-")
                    } else if (vo.phone.isNullOrBlank()) {
                        item.setValue("${vo.tenant}")
                    } else {
                        item.setValue("${vo.phone}(${vo.tenant})")
                    }
                }
            datas.lastOrNull { it.key == getString(R.string.elemeter_code) }
                ?.let {
                    (it as FormKeyValueVo).setValue(vo.deviceCode)
                }
            // The setValue calls change items the adapter already holds, so a full refresh is
            // needed to redraw them.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onFirstEnterAnimationComplete() {
        // The detail result arrives through the toPayDetailLiveData observer registered in
        // onCreate.
        vm.getToPayDetail()
    }

    protected open fun initAll() {
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcv_topay).also {
            it.adapter = adapter
        }.addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )

        val datas = arrayListOf<BaseFormVo>()

        val head1 = FormHeadVo(getString(R.string.household_info))
        val belong = FormKeyValueVo(getString(R.string.belong_to_village), "")
        val room = FormKeyValueVo(getString(R.string.room_num), "")
        val elctNo = FormKeyValueVo(getString(R.string.electricity_number), "")
        val bindHh = FormKeyValueVo(getString(R.string.bind_household), "")
        val elemCode = FormKeyValueVo(getString(R.string.elemeter_code), "")

        datas += mutableListOf<BaseFormVo>().apply {
            this += head1
            this += belong
            this += room
            // For landlords the list has five rows instead of six.
            if (!vm.isLandlord()) {
                this += elctNo
            }
            this += bindHh
            this += elemCode
        }
        // This must run before onCreate reads getDatas()[2] for the room number.
        adapter.coverDatas(datas)
    }

}
