/*
 * Shows an electricity meter's details as two form lists: basic info in adapter1 and business info
 * in adapter2. Both lists start as labelled rows with empty values. Data comes from the
 * activity-scoped ElectricityMeterDetailVM. Each emission of electricDetailVoLiveData writes
 * values into the first list by fixed index and into the second by label, removing rows that don't
 * apply. A separate event from hideProtectSchemeEventLiveData can drop the power-protection row.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseProtectPowerScheme
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.deviceManager.ElectricmaterDetailVo
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.utils.getProductType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyElemeterDetailBaseInfoFragment: Hilt_PropertyElemeterDetailBaseInfoFragment() {

    /**
     * Obtained through activityViewModels, so every fragment of the hosting activity shares this
     * instance and the detail it loads.
     */
    private val vm: ElectricityMeterDetailVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row order matters: 0 header, 1–4 name, model code, product type, meter type, 5–6 gateway
        // code and name, 7–8 location and last communication; the update code writes by these
        // indices.
        val list = arrayListOf<BaseFormVo>()
        list.addAll(
            listOf(
                FormHeadVo(getString(R.string.base_info)),
                FormKeyValueVo(getString(R.string.elemeter_name), ""),
                FormKeyValueVo(getString(R.string.model_code), ""),
                FormKeyValueVo(getString(R.string.product_type), ""),
                FormKeyValueVo("电表类型", ""),
                FormKeyValueVo(getString(R.string.belong_to_gateway_code), ""),
                FormKeyValueVo(getString(R.string.belong_to_gateway_name), ""),
                FormKeyValueVo(getString(R.string.location_address), ""),
                FormKeyValueVo(getString(R.string.last_communication_time), ""),
            )
        )
        adapter1.datas = list

        // Rows 1–6 are written by index; transform rate, pay scheme and power protection may be
        // removed, so they are found by label instead.
        val list2 = arrayListOf<BaseFormVo>()
        list2.addAll(
            listOf(
                FormHeadVo(getString(R.string.bussiness_info)),
                FormKeyValueVo(getString(R.string.belong_to_village), ""),
                FormKeyValueVo(getString(R.string.area), ""),
                FormKeyValueVo(getString(R.string.building), ""),
                FormKeyValueVo(getString(R.string.room_num), ""),
                FormKeyValueVo(getString(R.string.bind_household), ""),
                FormKeyValueVo(getString(R.string.check_in_time), ""),
                FormKeyValueVo(getString(R.string.transform_rate2), ""),
                FormKeyValueVo(getString(R.string.pay_solution), ""),
                FormKeyValueVo(getString(R.string.power_protection_solution), ""),
            )
        )
        adapter2.datas = list2

        // Removes the power-protection row only when the event carries true; if the row is already
        // gone, find is null and nothing changes.
        vm.hideProtectSchemeEventLiveData.observe(viewLifecycleOwner, EventObserver {
            val find = adapter2.datas.filter { vo ->
                vo.key == getString(R.string.power_protection_solution)
            }.getOrNull(0)

            if (find != null) {
                if (it) {
                    adapter2.datas.remove(find)
                    adapter2.notifyDataSetChanged()
                }
            }
        })

        vm.electricDetailVoLiveData.observe(viewLifecycleOwner){ vo: ElectricmaterDetailVo ->
            FormKeyValueVo("互感倍率", "").apply {
                value = vo.transformerRate.toString()
            }
            val power1 = FormKeyValueVo("一级报警门限", "").apply {
                value = vo.alarm1 + " 度"
            }
            val power2 = FormKeyValueVo("二级报警门限", "").apply {
                value = vo.alarm2 + " 度"
            }
            val power3 = FormKeyValueVo("赊欠用电门限", "").apply {
                value = vo.credit + " 度"
            }
            val power4 = FormKeyValueVo("过载拉闸门限", "").apply {
                value = vo.overload + " KW"
            }
            // Threshold rows are appended only while the last row of adapter1.datas is not the
            // overload row, so a repeated emission does not add them twice.
            if (adapter1.datas[adapter1.datas.size - 1].key != "过载拉闸门限") {
                // Meters with preparePay "N" get only the overload row; otherwise supportBreakGate
                // chooses all four thresholds or just overload, and a null supportBreakGate throws
                // at the !! operator.
                if (vo.preparePay == "N"){   // 没有金额电表
                    list.add(power4)
                } else {   // 有金额电表
                    if (vo.supportBreakGate!!){
                        list.add(power1)
                        list.add(power2)
                        list.add(power3)
                        list.add(power4)
                    } else {
                        list.add(power4)
                    }
                }
            }

            val datas = adapter1.datas
            (datas[1] as FormKeyValueVo).value = vo.name
            (datas[2] as FormKeyValueVo).value = vo.productKey
            (datas[3] as FormKeyValueVo).value = vo.productName
            (datas[4] as FormKeyValueVo).value = getProductType(vo.productType ?: "")
            // Without a gateway code the gateway rows are dropped: with the nine seeded rows,
            // removing index 5 twice removes gateway code, then gateway name after it shifts into
            // 5, leaving location at 5 and last communication at 6.
            if (vo.gatewayCode == null) {
                try {
                    // Seven or fewer rows is taken to mean the gateway rows are already gone, so
                    // only indices 5 and 6 are written.
                    if (datas.size <= 7) {   // 网关行已在之前的更新中移除
                        (datas[5] as FormKeyValueVo).value = vo.locationAddress
                        (datas[6] as FormKeyValueVo).value = vo.lastCommunicationTime
                    } else {
                        datas.remove(datas[5])   //所属网关编码
                        datas.remove(datas[5])  //所属网关名称
                        (datas[5] as FormKeyValueVo).value = vo.locationAddress
                        (datas[6] as FormKeyValueVo).value = vo.lastCommunicationTime
                    }
                } catch (e: Exception) {
                    // Index or cast errors are printed and swallowed; adapter1 is still refreshed
                    // below.
                    e.printStackTrace()
                }
            } else {
                (datas[5] as FormKeyValueVo).value = vo.gatewayCode
                (datas[6] as FormKeyValueVo).value = vo.gatewayName
                (datas[7] as FormKeyValueVo).value = vo.locationAddress
                (datas[8] as FormKeyValueVo).value = vo.lastCommunicationTime
            }
            adapter1.notifyDataSetChanged()

            val datas1 = adapter2.datas
            (datas1[1] as FormKeyValueVo).value = vo.communityName
            (datas1[2] as FormKeyValueVo).value = vo.communityRegionName
            (datas1[3] as FormKeyValueVo).value = vo.buildingName
            (datas1[4] as FormKeyValueVo).value = vo.roomName
            (datas1[5] as FormKeyValueVo).value = vo.bindUser
            (datas1[6] as FormKeyValueVo).value = vo.checkInTime
            // findLast by label locates the row wherever earlier removals have shifted it; a
            // missing row is skipped.
            val findPaySolution = adapter2.datas.findLast { item ->
                item.key == getString(R.string.pay_solution)
            }
            if (findPaySolution != null) {
                (findPaySolution as FormKeyValueVo).value = vo.billSchemeName
            }
            val findLockSolution = adapter2.datas.findLast { item ->
                item.key == getString(R.string.power_protection_solution)
            }
            if (findLockSolution != null) {
                (findLockSolution as FormKeyValueVo).value = parseProtectPowerScheme(vo.overdueName, requireActivity())
            }
            val transformerRate = adapter2.datas.findLast { item ->
                item.key == getString(R.string.transform_rate2)
            }
            if (transformerRate != null) {
                // The row stays only for a non-null rate other than 1f: 2.5 shows "2.5", while 1.0
                // or null removes the row, and later emissions cannot restore it.
                if (vo.transformerRate != null && vo.transformerRate != 1f) {
                    (transformerRate as FormKeyValueVo).value = vo.transformerRate.toString()
                } else {
                    adapter2.datas.remove(transformerRate)
                }
            }

            adapter2.notifyDataSetChanged()
        }
    }

}
