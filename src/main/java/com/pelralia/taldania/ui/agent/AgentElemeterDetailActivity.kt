/*
 * Shows one electricity meter's detail in two form lists, device info and business info, filled
 * from ElectricityMeterDetailVM. open passes a device id as the "id" extra, and onCreate copies it
 * into the view model, builds placeholder rows with initData and subscribes to the view model's
 * LiveData. The detail request is sent only once the window's enter animation has finished. Each
 * detail value fills the header views and writes into rows by fixed index, so the row order built
 * in initData must match the indexes used in the observer. The device list can grow by threshold
 * rows and shrink by the two gateway rows, depending on the detail.
 */
package com.pelralia.taldania.ui.agent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.utils.getProductType
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_agentelemeterdetail.*

@AndroidEntryPoint
class AgentElemeterDetailActivity : Hilt_AgentElemeterDetailActivity() {
    // Starts the detail request only after the window's entering animation has completed. By then
    // onCreate has already set deviceId, and the result arrives through electricDetailVoLiveData.
    override fun onFirstEnterAnimationComplete() {
        devicevm.getElectricDetail()
    }

    // Activity-scoped view model obtained through Hilt; it holds the device id and exposes the
    // loading, error and detail streams observed in onCreate.
    private val devicevm: ElectricityMeterDetailVM by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agentelemeterdetail)
        // Null when the activity was started without an "id" extra, which open allows by passing a
        // null id.
        devicevm.deviceId = intent.getStringExtra("id")
        iv_back_bar.setOnClickListener {
            finish()
        }
        rcv1_elemeterdetail_agent.adapter = adapter1
        rcv1_elemeterdetail_agent.addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )
        rcv2_elemeterdetail_agent.adapter = adapter2
        rcv2_elemeterdetail_agent.addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )
        // Must run before the observers are registered, because the detail observer reads and
        // writes adapter rows by index and would fail on an empty list.
        initData()

        // true shows the progress dialog; false dismisses it.
        devicevm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        devicevm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Runs for each detail value the view model posts, so the row edits below must cope with a
        // list already extended or trimmed by an earlier value on this activity instance.
        devicevm.electricDetailVoLiveData.observe(this) {
            // Threshold rows are built fresh each time, and their values get a unit suffix: for
            // example, alarm1 = 100 shows as "100 度" and overload = 5 shows as "5 KW".
            val elemeterGate = FormKeyValueVo("一级报警门限", "")
            val elemeterRate = FormKeyValueVo("互感倍率", "")
            val elemeterRateValue =
                it.transformerRate.toString()
            elemeterRate.value = elemeterRateValue
            val elemeterGate1Value =
                "${it.alarm1} 度"
            elemeterGate.value = elemeterGate1Value
            val elemeterGate2 = FormKeyValueVo("二级报警门限", "")
            val elemeterGate2Value =
                "${it.alarm2} 度"
            elemeterGate2.value = elemeterGate2Value
            val shutLimit = FormKeyValueVo("赊欠用电门限", "")
            val shutLimitValue =
                "${it.credit} 度"
            shutLimit.value = shutLimitValue
            val overPowerLimit = FormKeyValueVo("过载拉闸门限", "")
            val overPowerLimitValue =
                "${it.overload} KW"
            overPowerLimit.value = overPowerLimitValue
            // Threshold rows are appended only once, after the base rows
            if (adapter1.datas[adapter1.datas.size - 1].key != "过载拉闸门限") {
                // preparePay "N" adds only the rate and overload rows. Otherwise supportBreakGate,
                // which must be non-null on this path, chooses between all five threshold rows and
                // the same two rows. Every branch ends with the overload row, and that is what
                // makes the last-row check skip later values.
                if (it.preparePay == "N") {
                    adapter1.datas.add(elemeterRate)
                    adapter1.datas.add(overPowerLimit)
                } else {
                    if (it.supportBreakGate!!) {
                        adapter1.datas.add(elemeterRate)
                        adapter1.datas.add(elemeterGate)
                        adapter1.datas.add(elemeterGate2)
                        adapter1.datas.add(shutLimit)
                        adapter1.datas.add(overPowerLimit)
                    } else {
                        adapter1.datas.add(elemeterRate)
                        adapter1.datas.add(overPowerLimit)
                    }
                }
            }

            device_name.text = it.code
            // parseOnlineState maps the online field to a color. Green and red get a matching
            // circle background and text color. NULL only clears the background to transparent and
            // keeps whatever text color an earlier value set.
            when (parseOnlineState(it.online)) {
                OnlineStateColor.GREEN -> {
                    status.background =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.shape_green_d5e_8_circle2
                        )
                    status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_d5e
                        )
                    )
                }
                OnlineStateColor.RED -> {
                    status.background =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.shape_red_21b_8_circle2
                        )
                    status.setTextColor(ContextCompat.getColor(this, R.color.red_21b))
                }
                OnlineStateColor.NULL -> {
                    status.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.transparent
                        )
                    )

                }
            }
            status.text = it.onlineName
            // The meter state picks a colored dot drawn to the left of the switch-state text, or
            // no drawable for NULL.
            when (parseElemeterState(it.meterState)) {
                EleMeterShowStateColor.NULL -> {
                    switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                EleMeterShowStateColor.GRAY -> {
                    switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.oval_gray
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.ORANGE -> {
                    switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.oval_orange
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.RED -> {
                    switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.oval_red_21b
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.GREEN -> {
                    switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.oval_green
                        ), null, null, null
                    )
                }
            }
            switchoff.text = it.meterStateName ?: ""

            // Fixed positions from initData: 1 gets name, 2 productKey, 3 productName, and 4 the
            // label from getProductType, with a null productType passed as an empty string.
            // Threshold rows sit at the end of the list, so they never shift these indexes.
            val list1 = adapter1.datas
            (list1[1] as FormKeyValueVo).value = it.name
            (list1[2] as FormKeyValueVo).value = it.productKey
            (list1[3] as FormKeyValueVo).value = it.productName
            (list1[4] as FormKeyValueVo).value = getProductType(it.productType ?: "")

            // With a gateway, rows 5 to 8 are still gateway code, gateway name, location and last
            // communication time, as built in initData.
            if (it.gatewayCode != null) {
                (list1[5] as FormKeyValueVo).value = it.gatewayCode
                (list1[6] as FormKeyValueVo).value = it.gatewayName
                (list1[7] as FormKeyValueVo).value = it.locationAddress
                (list1[8] as FormKeyValueVo).value = it.lastCommunicationTime
            } else {
                // Without a gateway, the two gateway rows are dropped
                try {
                    // When row 5 is no longer the gateway code row, the gateway rows are already
                    // gone, so location and time sit at 5 and 6.
                    if (list1[5].key != getString(R.string.belong_to_gateway_code)) {
                        (list1[5] as FormKeyValueVo).value = it.locationAddress
                        (list1[6] as FormKeyValueVo).value = it.lastCommunicationTime
                    } else {
                        // Removing index 5 twice drops the gateway code and then the gateway name,
                        // since the name moves up into 5. Example, a prepaid meter with break gate
                        // and no gateway: 9 base rows plus 5 thresholds make 14, and minus 2
                        // leaves 12, with location at 5, time at 6 and thresholds at 7 to 11.
                        list1.remove(list1[5])
                        list1.remove(list1[5])
                        (list1[5] as FormKeyValueVo).value = it.locationAddress
                        (list1[6] as FormKeyValueVo).value = it.lastCommunicationTime
                    }
                } catch (e: Exception) {
                    // An index or cast failure in this block is only logged, and the rows not yet
                    // written keep their earlier values.
                    e.printStackTrace()
                }

            }

            // A full refresh is used because rows may have been added or removed above, which a
            // single range notification would not describe.
            adapter1.notifyDataSetChanged()

            val list2 = adapter2.datas
            (list2[1] as FormKeyValueVo).value = it.communityName
            (list2[2] as FormKeyValueVo).value = it.communityRegionName
            (list2[3] as FormKeyValueVo).value = it.buildingName
            (list2[4] as FormKeyValueVo).value = it.roomName
            // Start position 1 with count 4 updates rows 1 to 4 and leaves the header at 0
            // untouched; this list never changes size.
            adapter2.notifyItemRangeChanged(1, 4)
        }
    }

    // Builds placeholder rows with empty values in the order the detail observer relies on. The
    // device list holds the head, then name, model, product type, meter type, gateway code,
    // gateway name, location and time. The business list holds the head, then village, area,
    // building and room.
    private fun initData() {
        adapter1.datas = ArrayList<BaseFormVo>().apply {
            val base = FormHeadVo(getString(R.string.base_info))
            val deviceName = FormKeyValueVo(getString(R.string.elemeter_name), "")
            val modelNumber = FormKeyValueVo(getString(R.string.model_code), "")
            val type = FormKeyValueVo(getString(R.string.product_type), "")
            val clientNumber = FormKeyValueVo("电表类型", "")
            // The observer compares this row's key against row 5 to tell whether the gateway rows
            // have already been removed.
            val belongTo = FormKeyValueVo(getString(R.string.belong_to_gateway_code), "")
            val belongToName = FormKeyValueVo(getString(R.string.belong_to_gateway_name), "")
            val location = FormKeyValueVo(getString(R.string.location_address), "")
            val lastCommunicationTime =
                FormKeyValueVo(getString(R.string.last_communication_time), "")
            addAll(
                mutableListOf(
                    base,
                    deviceName,
                    modelNumber,
                    type,
                    clientNumber,
                    belongTo,
                    belongToName,
                    location,
                    lastCommunicationTime
                )

            )


        }
        adapter2.datas = ArrayList<BaseFormVo>().apply {
            val base = FormHeadVo(getString(R.string.bussiness_info))
            val village = FormKeyValueVo(getString(R.string.belong_to_village), "")
            val area = FormKeyValueVo(getString(R.string.area), "")
            val building = FormKeyValueVo(getString(R.string.building), "")
            val roomNo = FormKeyValueVo(getString(R.string.room_num), "")

            addAll(
                mutableListOf(
                    base, village, area, building, roomNo
                )
            )

        }
    }

    companion object {
        /**
         * Starts the detail screen with the device id stored as the "id" extra that onCreate
         * reads; a null id is passed through as is.
         */
        @JvmStatic
        fun open(context: Context, id: String?) {
            val intent = Intent(context, AgentElemeterDetailActivity::class.java).apply {
                putExtra("id", id)
            }
            context.startActivity(intent)
        }

    }

    // Lazy, so each adapter is created on first access in onCreate, and that same instance keeps
    // the row list the observer edits in place.
    private val adapter1: FormAdapter by lazy { FormAdapter() }
    private val adapter2: FormAdapter by lazy { FormAdapter() }
}
