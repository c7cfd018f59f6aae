/*
 * Shows a meter's details as two form lists, one for device base info and one for business info,
 * and offers network provisioning over BLE. initData seeds both lists with labelled rows and blank
 * values. Each emission of the shared view model's device detail then fills those rows, mostly by
 * fixed index, and adds or drops rows that depend on the device. For direct devices with
 * networking, a title-bar button and a prompt dialog both open BleActivity with request code 999.
 * onActivityResult passes the values it reports to the view model, and a separate event hides or
 * restores the protection scheme row.
 */
package com.pelralia.taldania.ui.property

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseProtectPowerScheme
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.ui.property.vm.RoomDetailVM
import com.pelralia.taldania.utils.getProductType
import com.pelralia.taldania.widget.IOSDialog
import com.taldania.wifible.BleActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RoomDetailBaseinfoFragment :Hilt_RoomDetailBaseinfoFragment() {

    /**
     * Holds the current provisioning prompt, so a later binding result can dismiss it and
     * showIosDialog can close an old one before opening another.
     */
    var dialog: IOSDialog?=null

    /**
     * Scoped to the host activity, so the detail, network and event LiveData observed here are
     * shared with anything else using that activity's RoomDetailVM.
     */
    private val vm by activityViewModels<RoomDetailVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before the observers are attached, because every observer below reads
        // or indexes the rows it installs in adapter1 and adapter2.
        initData()
        vm.roomDeviceDetailLiveData.observe(viewLifecycleOwner){
            FormKeyValueVo("互感倍率","").apply {
                value=it.transformerRate.toString()
            }
            val alarm1=FormKeyValueVo("一级报警门限","").apply {
                value="${it.alarm1} 度"
            }
            val alarm2=FormKeyValueVo("二级报警门限","").apply {
                value="${it.alarm2} 度"
            }
            val credit=FormKeyValueVo("赊欠用电门限","").apply {
                value="${it.credit} 度"
            }
            val overLoad=FormKeyValueVo("过载拉闸门限","").apply {
                value="${it.overload} KW"
            }
            // Threshold rows from an earlier emission are removed first, then appended after the
            // base rows with the current values.
            adapter1.datas.removeAll { row -> row.key=="一级报警门限"||row.key=="二级报警门限"||row.key=="赊欠用电门限"||row.key=="过载拉闸门限" }
            // The threshold rows that are appended depend on the payment mode. With preparePay "N"
            // only the overload row is added. Otherwise supportBreakGate true adds all four rows
            // and false adds only the overload row, and a null supportBreakGate throws.
            if (adapter1.datas[adapter1.datas.size-1].key!="过载拉闸门限"){
                if (it.preparePay=="N"){
                    adapter1.datas.add(overLoad)
                }else{
                    if (it.supportBreakGate!!){
                        adapter1.datas.add(alarm1)
                        adapter1.datas.add(alarm2)
                        adapter1.datas.add(credit)
                        adapter1.datas.add(overLoad)
                    }else{
                        adapter1.datas.add(overLoad)
                    }
                }
            }
            // Only devices of type "direct" with network "Y" get the provisioning button in the
            // activity title bar and a lookup of their network binding by device code.
            if (it.productType=="direct"&&it.network=="Y"){
                val btnRight=requireActivity().findViewById<TextView>(R.id.title_right_text)
                btnRight.text="配网"
                btnRight.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(requireContext(), BleActivity::class.java)
                    startActivityForResult(intent, 999)
                }
                vm.netDetail(it.code!!)
                // This block runs on every detail emission, so the old observer is removed first;
                // otherwise each reload would stack another observer and repeat the prompt.
                vm.netLiveData.removeObservers(viewLifecycleOwner)
                vm.netLiveData.observe(viewLifecycleOwner){
                    // A null id means no binding was found, so the user is prompted; otherwise any
                    // open prompt is closed.
                    if (it.id==null){
                        showIosDialog()
                    }else{
                        dialog?.let {
                            dialog!!.dismiss()
                        }
                        Log.e("配网","当前设备已经配网")
                    }
                }
            }
            //基本信息
            (adapter1.datas[1] as FormKeyValueVo).value=it.code
            (adapter1.datas[2] as FormKeyValueVo).value=it.name?:"-"
            (adapter1.datas[3] as FormKeyValueVo).value=it.productKey
            (adapter1.datas[4] as FormKeyValueVo).value=it.productName
            (adapter1.datas[5] as FormKeyValueVo).value=getProductType(it.productType?:"")
            // Without a gateway, the gateway code and name rows at indexes 6 and 7 are both
            // removed, which moves location to 6 and last communication to 7. The key check stops
            // later emissions from deleting the location rows once the gateway rows are gone.
            if (it.gatewayCode==null){
                if (adapter1.datas[6].key==getString(R.string.belong_to_gateway_code)) {
                    adapter1.datas.remove(adapter1.datas[6])
                    adapter1.datas.remove(adapter1.datas[6])
                }
                try {
                    (adapter1.datas[6] as FormKeyValueVo).value=it.locationAddress?:"-"
                    (adapter1.datas[7] as FormKeyValueVo).value=it.lastCommunicationTime?:"-"
                }catch (e:Exception){
                    // Casting or indexing errors in these writes are only printed, so the business
                    // info below still updates.
                    e.printStackTrace()
                }

            }else{
                (adapter1.datas[6] as FormKeyValueVo).value=it.gatewayCode
                (adapter1.datas[7] as FormKeyValueVo).value=it.gatewayName
                (adapter1.datas[8] as FormKeyValueVo).value=it.locationAddress?:"-"
                (adapter1.datas[9] as FormKeyValueVo).value=it.lastCommunicationTime?:"-"

            }
            adapter1.notifyDataSetChanged()

            //业务信息
            (adapter2.datas[1] as FormKeyValueVo).value=it.communityName
            (adapter2.datas[2] as FormKeyValueVo).value=it.roomName
            // This row is looked up by key rather than index because it exists only for
            // non-landlords; otherwise the lookup is null and nothing is written.
            val formKeyValueVo=adapter2.datas.findLast { it.key==getString(R.string.electricity_number) } as FormKeyValueVo?
            formKeyValueVo?.value=it.elecNum?:"-"
            val payFormKeyValueVo=adapter2.datas.findLast { it.key==getString(R.string.pay_solution) } as FormKeyValueVo?
            payFormKeyValueVo?.value=it.paymentTypeName?:"-"
            // A null overdue shows "-"; any other value is turned into display text by
            // parseProtectPowerScheme.
            val protectPowerFormKeyValueVo=adapter2.datas.findLast { it.key==getString(R.string.power_protection_solution) } as FormKeyValueVo?
            protectPowerFormKeyValueVo?.value=if (it.overdue==null) "-" else parseProtectPowerScheme(
                it.overdue!!,requireActivity())

            // A rate that is null or exactly 1 removes the row: 1.0 drops it, while 50.0 shows
            // "50.0". Once the row is removed, later emissions find nothing and never add it back.
            val transreatFormKeyValueVo=adapter2.datas.findLast { it.key==getString(R.string.transform_rate2) }
            transreatFormKeyValueVo?.let { rateVo ->
               if (it.transformerRate==null||it.transformerRate==1f){
                   adapter2.datas.remove(rateVo)
               }else{
                   (rateVo as FormKeyValueVo).value=it.transformerRate?.toString()
               }
            }
            adapter2.notifyDataSetChanged()
        }
        // True removes the protection scheme row. False appends it at the end if it is missing,
        // parsing the loaded detail's overdue, or "-" when no detail is loaded.
        vm.hideProtectSchemeEventLiveData.observe(viewLifecycleOwner,EventObserver{
            if (it){
                val formKeyValueVo=adapter2.datas.findLast { it.key==getString(R.string.power_protection_solution) }
                formKeyValueVo?.let {
                    adapter2.datas.remove(it)
                    adapter2.notifyDataSetChanged()
                }

            }else{
                val formKeyValueVo=adapter2.datas.findLast { it.key==getString(R.string.power_protection_solution) }
                if (formKeyValueVo==null){
                    adapter2.datas.add(FormKeyValueVo(getString(R.string.power_protection_solution),parseProtectPowerScheme(
                        vm.roomDeviceDetailLiveData.value?.overdue?:"-",requireActivity())))
                    // Only the new last position is announced, because the row is always appended
                    // at the end.
                    adapter2.notifyItemInserted(adapter2.datas.size-1)
                }

            }
        })

        // Each emission of this list requests the device detail again from the view model.
        vm.detailVoListData.observe(viewLifecycleOwner){
            vm.getDeviceDetail()
        }
    }

    /**
     * Builds fresh lists for both adapters. Base info holds a header at 0 and nine rows at 1–9,
     * with the gateway pair at 6 and 7. The detail observer writes into these rows by position, so
     * adding or reordering rows here shifts every value written there.
     */
    private fun initData(){

        val data1= arrayListOf<BaseFormVo>()
        val baseinfoForm= listOf<BaseFormVo>(FormHeadVo(getString(R.string.base_info)),
            FormKeyValueVo(getString(R.string.elemeter_code),""),
            FormKeyValueVo(getString(R.string.elemeter_name),""),
            FormKeyValueVo(getString(R.string.model_code),""),
            FormKeyValueVo(getString(R.string.product_type),""),
            FormKeyValueVo("电表类型",""),
            FormKeyValueVo(getString(R.string.belong_to_gateway_code),""),
            FormKeyValueVo(getString(R.string.belong_to_gateway_name),""),
            FormKeyValueVo(getString(R.string.location_address),""),
            FormKeyValueVo(getString(R.string.last_communication_time),""))


        data1.addAll(baseinfoForm)
        adapter1.datas=data1

        val data2= arrayListOf<BaseFormVo>()
        val baseinfoForm2= arrayListOf<BaseFormVo>(FormHeadVo(getString(R.string.bussiness_info)),
            FormKeyValueVo(getString(R.string.belong_to_village),""),
            FormKeyValueVo(getString(R.string.room_num),""))

        // The electricity number row is added only for non-landlords, so the business rows after
        // the room number sit at varying positions and are found by key.
        if (!vm.isLandlord()) {
            baseinfoForm2.add(FormKeyValueVo(getString(R.string.electricity_number),""))
        }
           baseinfoForm2.add(FormKeyValueVo(getString(R.string.transform_rate2),""))
           baseinfoForm2.add(FormKeyValueVo(getString(R.string.pay_solution),""))
           baseinfoForm2.add(FormKeyValueVo(getString(R.string.power_protection_solution),""))


        data2.addAll(baseinfoForm2)
        adapter2.datas=data2

    }

    /**
     * Replaces any existing prompt with a new one. Only the right-hand confirm button opens
     * BleActivity, using the same request code 999 as the title button.
     */
    private fun showIosDialog() {
        if (dialog!=null){
            dialog!!.dismiss()
        }
        dialog= IOSDialog(requireContext())
        dialog!!.apply {
            this.setTitle("配网")
            this.setContent("当前设备还未进行配网，请前往配网")
            this.setTxt_left(getString(R.string.cancel))
            this.setTxt_right(getString(R.string.confirm))
            this.setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    if (!isLeft) {
                        val intent = Intent()
                        intent.setClass(requireContext(), BleActivity::class.java)
                        startActivityForResult(intent, 999)
                    }
                }
            })
            show()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 999 is the BLE provisioning result; any missing extra is forwarded as an empty
        // string.
        if (requestCode==999){
            val ssidSimple = data?.getStringExtra("ssid")
            val res = data?.getStringExtra("res")
            val mac = data?.getStringExtra("mac")
            // Binding runs only when the loaded device code is non-empty and BleActivity reported
            // "OK"; a missing detail value throws.
            if (vm.roomDeviceDetailLiveData.value!!.code!!.length>0&&res=="OK"){
                // addNet receives the SSID in both its first and third positions, with the device
                // code second and the MAC last.
                vm.addNet(
                    ssidSimple?:"",
                    vm.roomDeviceDetailLiveData.value!!.code!!,
                    ssidSimple?:"",
                    mac?:""
                )
            }

        }
    }
}
