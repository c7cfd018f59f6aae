/*
 * Shows an electricity meter's details as two forms: base information and business information.
 * Each form's rows are built with empty values and handed to adapter1 and adapter2. The detail
 * emitted by the activity-scoped ElectricityMeterDetailVM then fills them. Because that observer
 * reads and edits rows by position in each adapter's datas, the row order set up here must match
 * the indices it uses.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.utils.getProductType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerElemeterDetailBaseInfoFragment : Hilt_EngineerElemeterDetailBaseInfoFragment(){

    /**
     * Scoped to the host activity, so the detail this fragment observes comes from the activity's
     * view model instance.
     */
    private val vm: ElectricityMeterDetailVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row positions used later: 0 header, 1 name, 2 model code, 3 product type, 4 meter type,
        // 5 and 6 gateway code and name, 7 location, 8 last communication time.
        val datas = arrayListOf<BaseFormVo>()
        val baseInfoHeadVo = FormHeadVo(getString(R.string.base_info))
        val nameVo = FormKeyValueVo(getString(R.string.elemeter_name), "")
        val modelCodeVo = FormKeyValueVo(getString(R.string.model_code), "")
        val productTypeVo = FormKeyValueVo(getString(R.string.product_type), "")
        val typeVo = FormKeyValueVo("电表类型", "")
        val gwCodeVo = FormKeyValueVo(getString(R.string.belong_to_gateway_code), "")
        val gwNameVo = FormKeyValueVo(getString(R.string.belong_to_gateway_name), "")
        val locationVo = FormKeyValueVo(getString(R.string.location_address), "")
        val commtimeVo = FormKeyValueVo(getString(R.string.last_communication_time), "")
        //基本信息
        datas.addAll(
            listOf(
                baseInfoHeadVo, nameVo, modelCodeVo, productTypeVo, typeVo,
                gwCodeVo, gwNameVo, locationVo, commtimeVo
            )
        )
        // Must run before the observer below, which indexes into adapter1.datas.
        adapter1.coverDatas(datas)

        //业务信息
        val villageVo = FormKeyValueVo(getString(R.string.belong_to_village), "")
        val areaVo = FormKeyValueVo(getString(R.string.area), "")
        val buildingVo = FormKeyValueVo(getString(R.string.building), "")
        val roomVo = FormKeyValueVo(getString(R.string.room_num), "")
        val datas2 = arrayListOf<BaseFormVo>()
        datas2.addAll(
            listOf(
                FormHeadVo(getString(R.string.bussiness_info)),
                villageVo, areaVo, buildingVo, roomVo


            )
        )
        adapter2.coverDatas(datas2)

        // Runs on every emission while the view exists, so each step below must tolerate being
        // applied again to rows already changed by an earlier emission.
        vm.electricDetailVoLiveData.observe(viewLifecycleOwner) {
            val mutiVo = FormKeyValueVo("互感倍率", "")
            mutiVo.value = it.transformerRate.toString()
            val alarmGradeOneVo = FormKeyValueVo("一级报警门限", "")
            alarmGradeOneVo.value = "${it.alarm1} 度"
            val alarmGradeTwoVo = FormKeyValueVo("二级报警门限", "")
            alarmGradeTwoVo.value = "${it.alarm2} 度"
            val creditVo = FormKeyValueVo("赊欠用电门限", "")
            creditVo.value = "${it.credit} 度"
            val overloadVo = FormKeyValueVo("过载拉闸门限", "")
            overloadVo.value = "${it.overload} KW"
            // If the last row is already the overload threshold, the threshold rows were added by
            // an earlier emission and are not added again.
            val lastData = adapter1.datas[adapter1.datas.size - 1]
            if (lastData.key != "过载拉闸门限") {
                // Only "N" gets the multiplier and overload rows; any other value, including null,
                // gets all five threshold rows.
                if (it.preparePay == "N") {
                    //后付费
                    datas.add(mutiVo)
                    datas.add(overloadVo)
                } else {
                    //预付费
                    datas.add(mutiVo)
                    datas.add(alarmGradeOneVo)
                    datas.add(alarmGradeTwoVo)
                    datas.add(creditVo)
                    datas.add(overloadVo)
                }
            }

            val datas1 = adapter1.datas
            (datas1[1] as FormKeyValueVo).value = it.name

            (datas1[2] as FormKeyValueVo).value = it.productKey

            (datas1[3] as FormKeyValueVo).value = it.productName

            val productTypeFormVo = datas1[4] as FormKeyValueVo
            // A null product type is passed on as an empty string.
            productTypeFormVo.value = getProductType(it.productType ?: "")


            //网关devicecode为null
            if (it.gatewayCode == null) {
                try {
                    if (datas1[5].key != getString(R.string.belong_to_gateway_code)) {
                        val locationFormVo = datas1[5] as FormKeyValueVo
                        locationFormVo.value = it.locationAddress
                        val commtimeFomrVo = datas1[6] as FormKeyValueVo
                        commtimeFomrVo.value = it.lastCommunicationTime
                    } else {
                        // Each remove shifts later rows up one, so removing position 5 twice
                        // deletes code and name; location moves from 7 to 5 and communication time
                        // from 8 to 6.
                        datas1.remove(datas1[5])  //datas1.remove(datas1[5])两次可以把网关信息去掉
                        datas1.remove(datas1[5])
                        val locationFormVo = datas1[5] as FormKeyValueVo
                        locationFormVo.value = it.locationAddress

                        val commtimeFomrVo = datas1[6] as FormKeyValueVo
                        commtimeFomrVo.value = it.lastCommunicationTime
                    }
                } catch (e: Exception) {
                    // Any failure while editing these rows is printed and swallowed, so the
                    // business rows below are still updated.
                    e.printStackTrace()
                }
            } else {
                // Assumes the gateway rows are still present at 5 and 6, so location and time stay
                // at 7 and 8.
                val gwCodeFormVo = datas1[5] as FormKeyValueVo
                gwCodeFormVo.value = it.gatewayCode
                val gwNameFormVo = datas1[6] as FormKeyValueVo
                gwNameFormVo.value = it.gatewayName

                val locationFormVo = datas1[7] as FormKeyValueVo
                locationFormVo.value = it.locationAddress
                val commtimeFomrVo = datas1[8] as FormKeyValueVo
                commtimeFomrVo.value = it.lastCommunicationTime
            }
            // A full refresh, because rows may have been added or removed above.
            adapter1.notifyDataSetChanged()

            val datas2 = adapter2.datas
            (datas2[1] as FormKeyValueVo).value = it.communityName
            (datas2[2] as FormKeyValueVo).value = it.communityRegionName
            (datas2[3] as FormKeyValueVo).value = it.buildingName
            (datas2[4] as FormKeyValueVo).value = it.roomName
            // Only rows 1 to 4 change; the header at 0 is left as is.
            adapter2.notifyItemRangeChanged(1, 4)
        }
    }
}
