/*
 * Backs a screen for registering a gateway. It gathers a device location and lets the user pick a
 * community, then an area, then a building, from lists fetched one after another. It looks up the
 * scanned gateway by its communication code, then submits it on the engineer path or the landlord
 * path depending on isLandlord. Location callbacks fill private location fields that
 * addEngineerGateway later sends. Each network call runs in viewModelScope, raises the loading
 * event first and clears it when done, and failures go through sendErrorEventAndEndLoading.
 */
package com.pelralia.taldania.ui.engineer.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.devicemanage.GateWayScanPo
import com.pelralia.taldania.utils.LocationExt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.elremex.tianmaplocation.HttpResListener
import com.elremex.tianmaplocation.LocationTool
import com.elremex.tianmaplocation.TianMapAddress
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class EngineerInstallGatewayVM @Inject constructor(
    private val locationExt: LocationExt,
    private val communitySelectBuz: CommunitySelectBuz,
    private val engineerBuz: EngineerBuz,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {

    /**
     * Filled by the location listeners; province, city and district only feed the text in
     * locationLiveData.
     */
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null

    /**
     * Set by a successful locate and sent as strings by addEngineerGateway; they stay null until a
     * location arrives, so a gateway added before that goes out with null coordinates.
     */
    private var latitude: Double? = null
    private var longtitude: Double? = null
    private var address: String? = null

    val locationLiveData = MutableLiveData<String>()

    /**
     * Carries 1, 2 or 3 to say which list (community, area or building) has just been loaded into
     * the matching field below.
     */
    val selectEventLiveData = MutableLiveData<Event<Int>>()
    var communitySelectPos: ArrayList<CommunitySelectPo>? = null
    var areaSelectPos: ArrayList<AreaSelectPo>? = null
    var buildingSelectPos: ArrayList<BuildingSelectPo>? = null

    /**
     * Set by the view from the loaded lists; communitySelectPo's code feeds getAreaList and
     * areaSelectPo's code feeds getBuildingList, so each must be chosen before the next list is
     * requested, and all three codes go into the engineer submit.
     */
    var communitySelectPo: CommunitySelectPo? = null
    var areaSelectPo: AreaSelectPo? = null
    var buildingSelectPo: BuildingSelectPo? = null

    var gatewayname: String? = null

    /**
     * Cached result of the last gateway lookup; while it is non-null the add methods skip a second
     * lookup.
     */
    private var gatewayScanPo: GateWayScanPo? = null
    var gatewayScanProductNameLiveData = MutableLiveData<String>()
    val gatewayScanGatewayCodeLiveData = MutableLiveData<String>()

    val addGatewayEventLiveData = MutableLiveData<Event<Unit>>()


    var isLandlord = false

    /**
     * Receives results from locationExt.getLocation and overwrites every stored location field on
     * each fix.
     */
    private val locationListener = object : LocationExt.TaldaniaLocationListener {
        override fun located(latitude: Double, longtitude: Double,country: String, province: String, city: String, district: String, address:String) {
            Logger.d("$latitude,$longtitude,$country,$province,$city,$district,$address")
            this@EngineerInstallGatewayVM.province = province
            this@EngineerInstallGatewayVM.city = city
            this@EngineerInstallGatewayVM.district = district

            this@EngineerInstallGatewayVM.latitude = latitude
            this@EngineerInstallGatewayVM.longtitude = longtitude
            this@EngineerInstallGatewayVM.address = address

            // For example, province "P", city "C" and district "D" show as "P C D".
            locationLiveData.value = "$province $city $district"
        }

        override fun locateError() {
            // The failure reaches the view as a toast error event; the stored location fields keep
            // their previous values.
            toastErrorLiveData.value = Event(Exception("Location Error"))

        }

    }
    private val tianMapLocationListener = object : HttpResListener{
        override fun reqOk(msg: String) {
            val resultJson = Gson().fromJson(msg, JsonObject::class.java).getAsJsonObject("result")
            val address = Gson().fromJson(resultJson, TianMapAddress::class.java)
            this@EngineerInstallGatewayVM.province = address.addressComponent.province
            this@EngineerInstallGatewayVM.city = address.addressComponent.city
            this@EngineerInstallGatewayVM.district = address.addressComponent.county

            this@EngineerInstallGatewayVM.latitude = address.location.lat
            this@EngineerInstallGatewayVM.longtitude = address.location.lon
            this@EngineerInstallGatewayVM.address = address.formatted_address

            locationLiveData.postValue("$province $city $district")
        }

        override fun reqFailed(msg: String) {
        }

    }

    /**
     * Starts a location request; the result comes back through locationListener.
     */
    fun doLocation(context:Context){
        if ("AMAP" == "TIANMAP") {
            LocationTool.makeLocation(context, tianMapLocationListener)
        } else {
            locationExt.getLocation(locationListener)
        }
    }

    /**
     * Only the loaded flag 1 tells the view the list is ready; an exception skips it and ends
     * loading through the handler instead.
     */
    fun getCommunityList() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> sendErrorEventAndEndLoading(t) }) {
            communitySelectPos = communitySelectBuz.communityList(true) as ArrayList<CommunitySelectPo>
            selectEventLiveData.value = Event(1)
            loadingLiveData.value = Event(false)
        }

    }

    fun getAreaList() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> sendErrorEventAndEndLoading(t) }) {
            // orEmpty keeps the call going with an empty code when no community has been picked.
            areaSelectPos = communitySelectBuz.areaList(communitySelectPo?.code.orEmpty()) as ArrayList<AreaSelectPo>
            selectEventLiveData.value = Event(2)
            loadingLiveData.value = Event(false)
        }

    }

    fun getBuildingList() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> sendErrorEventAndEndLoading(t) }) {
            buildingSelectPos = communitySelectBuz.buildingList(areaSelectPo?.code.orEmpty()) as ArrayList<BuildingSelectPo>
            selectEventLiveData.value = Event(3)
            loadingLiveData.value = Event(false)
        }

    }

    /**
     * Clears the cached scan and its LiveData first, so the view never shows a previous gateway's
     * data while the new lookup runs or after it fails.
     */
    fun getProduct_type(communicationCode: String?,showDialog:Boolean = true) {
        gatewayScanPo = null
        gatewayScanProductNameLiveData.value = null
        gatewayScanGatewayCodeLiveData.value = null
        // With showDialog false no loading-start event is sent, yet the loading-end event on
        // success still is.
        if(showDialog){ loadingLiveData.value = Event(true) }
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> sendErrorEventAndEndLoading(t) }) {
            gatewayScanPo = communitySelectBuz.gatewayScan(communicationCode.orEmpty())
            gatewayScanProductNameLiveData.value = gatewayScanPo?.productName
            gatewayScanGatewayCodeLiveData.value = gatewayScanPo?.gatewayCode
            loadingLiveData.value = Event(false)
        }
    }

    fun addGateway(communicationCode: String?){
        if(isLandlord){
            addLandlordGateway(communicationCode)
        }
        else{
            addEngineerGateway(communicationCode)
        }
    }

    /**
     * Looks up the gateway only when a code is given and no earlier lookup is cached, then submits
     * it with the name, location and selection codes.
     */
    fun addEngineerGateway(communicationCode: String?) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> sendErrorEventAndEndLoading(t) }) {
            if (communicationCode != null && gatewayScanPo == null) {
                gatewayScanProductNameLiveData.value = null
                gatewayScanGatewayCodeLiveData.value = null
                gatewayScanPo = communitySelectBuz.gatewayScan(communicationCode)
                gatewayScanProductNameLiveData.value = gatewayScanPo?.productName
                gatewayScanGatewayCodeLiveData.value = gatewayScanPo?.gatewayCode
            }

            // The gateway code is read back from the LiveData set just above or by
            // getProduct_type, so it reflects the latest lookup.
            engineerBuz.addGateway(
                gatewayScanGatewayCodeLiveData.value,
                gatewayname,
                gatewayScanPo?.productKey,
                address,
                longtitude?.toString(),
                latitude?.toString(),
                communitySelectPo?.code,
                areaSelectPo?.code,
                buildingSelectPo?.code
            )
            loadingLiveData.value = Event(false)
            // Sent only after addGateway returns without throwing, so the view can treat it as
            // success.
            addGatewayEventLiveData.value = Event(Unit)
        }
    }
    /**
     * Follows the same lookup-then-submit flow as the engineer path, but sends only the gateway
     * code and name, each replaced by an empty string when null.
     */
    fun addLandlordGateway(communicationCode: String?) {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, t -> sendErrorEventAndEndLoading(t) }) {
            if (communicationCode != null && gatewayScanPo == null) {
                gatewayScanProductNameLiveData.value = null
                gatewayScanGatewayCodeLiveData.value = null
                gatewayScanPo = communitySelectBuz.gatewayScan(communicationCode)
                gatewayScanProductNameLiveData.value = gatewayScanPo?.productName
                gatewayScanGatewayCodeLiveData.value = gatewayScanPo?.gatewayCode
            }

            landlordBuz.landlordAddGateway(
                gatewayScanGatewayCodeLiveData.value ?: "",
                gatewayname ?: ""
            )
            loadingLiveData.value = Event(false)
            addGatewayEventLiveData.value = Event(Unit)
        }

    }
}
