/*
 * Shows an electricity meter's details as two form lists: adapter1 holds a base-info section and
 * adapter2 holds a business section, and both start with blank key-value rows. Both lists are
 * filled from the activity-scoped ElectricityMeterDetailVM. Each emission of
 * electricDetailVoLiveData rewrites the values and adds or removes rows. A separate event from the
 * same view model drops the power-protection row. Some rows are found by fixed index and others by
 * key, so the seeded row order and the insert positions below must stay in step.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseProtectPowerScheme
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.utils.getProductType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordElemeterDetailBaseInfoFragment : Hilt_LandlordElemeterDetailBaseInfoFragment() {


    /**
     * Scoped to the activity through activityViewModels, so this fragment reads the same view
     * model instance as its host activity and its sibling fragments.
     */
    private val vm: ElectricityMeterDetailVM by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The seeded order fixes the indices used later: 0 header, 1 code, 2 name, 3 model, 4
        // product type, 5 meter type, 6 gateway code, 7 gateway name, 8 address, 9 last
        // communication time. Threshold rows are appended after index 9.
        val datas = arrayListOf<BaseFormVo>()
        datas.add(FormHeadVo(getString(R.string.base_info)))
        datas.add(FormKeyValueVo(getString(R.string.elemeter_code), ""))
        datas.add(FormKeyValueVo(getString(R.string.elemeter_name), ""))
        datas.add(FormKeyValueVo(getString(R.string.model_code), ""))
        datas.add(FormKeyValueVo(getString(R.string.product_type), ""))
        datas.add(FormKeyValueVo("电表类型", ""))
        datas.add(FormKeyValueVo(getString(R.string.belong_to_gateway_code), ""))
        datas.add(FormKeyValueVo(getString(R.string.belong_to_gateway_name), ""))
        datas.add(FormKeyValueVo(getString(R.string.location_address), ""))
        datas.add(FormKeyValueVo(getString(R.string.last_communication_time), ""))
        adapter1.setDatas(datas)

        // Seeded order: 0 header, 1 village, 2 area, 3 transform rate, 4 pay solution, 5
        // protection scheme. Only indices 1 and 2 are written by position, because the rate row
        // and the protection row may be removed.
        val datas2 = arrayListOf<BaseFormVo>()
        datas2.add(FormHeadVo(getString(R.string.bussiness_info)))
        datas2.add(FormKeyValueVo(getString(R.string.belong_to_village), ""))
        datas2.add(FormKeyValueVo(getString(R.string.area), ""))
        datas2.add(FormKeyValueVo(getString(R.string.transform_rate2), ""))
        datas2.add(FormKeyValueVo(getString(R.string.pay_solution), ""))
        datas2.add(FormKeyValueVo(getString(R.string.power_protection_solution), ""))
        adapter2.setDatas(datas2)

        // 收到隐藏事件时，删除保电方案项
        vm.hideProtectSchemeEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // The row is matched by its localized label. If an earlier event already removed it,
            // getOrNull returns null and nothing happens, so repeated events do no harm. Only a
            // true payload removes the row.
            val forProtectSchemeList =
                adapter2.getDatas().filter { it.key == getString(R.string.power_protection_solution) }
            val forProtectScheme = forProtectSchemeList.getOrNull(0)
            forProtectScheme?.let { forProtect ->
                if (it) {
                    adapter2.getDatas().remove(forProtect)
                    adapter2.notifyDataSetChanged()
                }
            }
        })

        // This runs on every emission, so every step below must work whether the rows are still
        // seeded or were already changed by an earlier emission.
        vm.electricDetailVoLiveData.observe(viewLifecycleOwner) {

            val forTransformerRate = FormKeyValueVo("互感倍率", "")
            forTransformerRate.value = "${it.transformerRate}"
            val electricityGateLine1 = FormKeyValueVo("一级报警门限", "")
            electricityGateLine1.value = "${it.alarm1} 度"
            val electricityGateLine2 = FormKeyValueVo("二级报警门限", "")
            electricityGateLine2.value = "${it.alarm2} 度"
            val electricityGateLine3 = FormKeyValueVo("赊欠用电门限", "")
            electricityGateLine3.value = "${it.credit} 度"
            val forElectricityTimesOnePage = FormKeyValueVo("过载拉闸门限", "")
            // Each threshold value gets the unit suffix from its template. For example, an
            // overload of 3.5 becomes "3.5 KW".
            forElectricityTimesOnePage.value = "${it.overload} KW"

            // If the last row is the overload row, an earlier emission already appended the
            // thresholds. The seeded list ends with the last-communication row, so the first
            // emission appends. When preparePay is "N", only the overload row is added. Otherwise
            // supportBreakGate must be non-null (the !! throws), and when it is true the three
            // alarm rows go in before the overload row.
            if (adapter1.getDatas()[adapter1.getDatas().size - 1].key != "过载拉闸门限") {
                if (it.preparePay == "N") {
                    adapter1.getDatas().add(forElectricityTimesOnePage)
                } else {
                    if (it.supportBreakGate!!) {
                        adapter1.getDatas().add(electricityGateLine1)
                        adapter1.getDatas().add(electricityGateLine2)
                        adapter1.getDatas().add(electricityGateLine3)
                    }
                    adapter1.getDatas().add(forElectricityTimesOnePage)
                }
            } else {
                // 门限项已添加过，先去掉旧的再重新添加
                val thresholdKeys = setOf("一级报警门限", "二级报警门限", "赊欠用电门限", "过载拉闸门限")
                if (it.preparePay == "N") {
                    // Every earlier threshold row is removed by key, whichever flag combination
                    // appended it.
                    adapter1.getDatas().removeAll { row -> row.key in thresholdKeys }
                    adapter1.getDatas().add(forElectricityTimesOnePage)
                } else {
                    if (it.supportBreakGate!!) {
                        adapter1.getDatas().removeAll { row -> row.key in thresholdKeys }
                        adapter1.getDatas().add(electricityGateLine1)
                        adapter1.getDatas().add(electricityGateLine2)
                        adapter1.getDatas().add(electricityGateLine3)
                        adapter1.getDatas().add(forElectricityTimesOnePage)
                    } else {
                        adapter1.getDatas().removeAll { row -> row.key in thresholdKeys }
                        adapter1.getDatas().add(forElectricityTimesOnePage)
                    }
                }
            }


            (adapter1.getDatas()[1] as FormKeyValueVo).value = it.code
            (adapter1.getDatas()[2] as FormKeyValueVo).value = it.name
            (adapter1.getDatas()[3] as FormKeyValueVo).value = it.productKey
            (adapter1.getDatas()[4] as FormKeyValueVo).value = it.productName
            (adapter1.getDatas()[5] as FormKeyValueVo).value = getProductType(it.productType ?: "")
            // With no gateway code, both gateway rows are removed, which shifts address and time
            // from 8 and 9 to 6 and 7. That is why these rows are updated by key rather than by
            // index. Any exception, such as a failed cast, is printed and swallowed.
            if (it.gatewayCode == null) {
                try {
                    adapter1.getDatas().let { items ->
                        items.lastOrNull { item -> item.key == getString(R.string.belong_to_gateway_code) }
                            ?.let { found -> items.remove(found) }
                        items.lastOrNull { item -> item.key == getString(R.string.belong_to_gateway_name) }
                            ?.let { found -> items.remove(found) }
                        items.lastOrNull { item -> item.key == getString(R.string.location_address) }?.let { found ->
                            (found as FormKeyValueVo).value = it.locationAddress
                        }
                        items.lastOrNull { item -> item.key == getString(R.string.last_communication_time) }
                            ?.let { found ->
                                (found as FormKeyValueVo).value = it.lastCommunicationTime
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // If an earlier emission removed the gateway rows, they are reinserted at 6 and 7.
                // This moves address and time back to 8 and 9, so the fixed-index writes below
                // line up again.
                if (adapter1.getDatas().none { item -> item.key == getString(R.string.belong_to_gateway_code) }) {
                    adapter1.getDatas().add(6, FormKeyValueVo(getString(R.string.belong_to_gateway_code), ""))
                    adapter1.getDatas().add(7, FormKeyValueVo(getString(R.string.belong_to_gateway_name), ""))
                }
                (adapter1.getDatas()[6] as FormKeyValueVo).value = it.gatewayCode
                (adapter1.getDatas()[7] as FormKeyValueVo).value = it.gatewayName
                (adapter1.getDatas()[8] as FormKeyValueVo).value = it.locationAddress
                (adapter1.getDatas()[9] as FormKeyValueVo).value = it.lastCommunicationTime
            }
            // One full refresh covers all the adapter1 changes above, because rows may have been
            // added, removed and rewritten.
            adapter1.notifyDataSetChanged()


            (adapter2.getDatas()[1] as FormKeyValueVo).value = it.communityName
            (adapter2.getDatas()[2] as FormKeyValueVo).value = it.roomName
            (adapter2.getDatas()
                .lastOrNull { it.key == getString(R.string.pay_solution) } as FormKeyValueVo?)?.value = it.billSchemeName
            (adapter2.getDatas()
                .lastOrNull { it.key == getString(R.string.power_protection_solution) } as FormKeyValueVo?)?.value =
                parseProtectPowerScheme(it.overdueName, requireActivity())
            // The transform-rate row stays only when the rate is non-null and not exactly 1f. For
            // example, a rate of 1f removes the existing row. A later emission with 2.5 then finds
            // no row and takes the branch below.
            val exists =
                adapter2.getDatas().lastOrNull { it.key == getString(R.string.transform_rate2) }
            exists?.let { rateItem ->
                if (null == it.transformerRate || 1f == it.transformerRate) {
                    adapter2.getDatas().remove(rateItem)
                } else {
                    (rateItem as FormKeyValueVo).value = it.transformerRate.toString()
                }
            }
            if (null == exists) {
                if (null != it.transformerRate && 1f != it.transformerRate) {
                    // Index 3 places the row after village and area, back in its seeded position.
                    adapter2.getDatas().add(
                        3, FormKeyValueVo(
                            getString(R.string.transform_rate2),
                            it.transformerRate.toString()
                        )
                    )
                }
            }
            // A full refresh, because a row may have been removed or inserted as well as updated.
            adapter2.notifyDataSetChanged()

        }
    }
}
