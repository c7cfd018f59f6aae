/*
 * Runs the engineer's electric meter installation screen state: it gets the device location, loads
 * the cascading community, area, building, gateway, product and room lists, and submits a new
 * meter or a multi-user meter batch. Each loader sets the loading flag, fetches through the
 * business layer, stores the result in a field, then emits a numeric Event that tells the view
 * which list is ready. The chain needs a set order: community, then area, then building, then
 * room, because each request reads the code of the item chosen one step earlier. The view writes
 * the chosen items and form values into the public fields before addElemeter reads them all.
 */
package com.pelralia.taldania.ui.engineer.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.po.RoomSelectPo
import com.pelralia.taldania.model.po.convertCommunityProductPosToVos
import com.pelralia.taldania.model.po.devicemanage.GatewayPo
import com.pelralia.taldania.model.vo.MultiUserUp
import com.pelralia.taldania.utils.LocationExt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.elremex.tianmaplocation.HttpResListener
import com.elremex.tianmaplocation.LocationTool
import com.elremex.tianmaplocation.TianMapAddress

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Holds the whole install form in mutable fields that the view writes and the loaders fill.
 */
class EngineerInstallElemeterVM @Inject constructor(
    private val locationExt: LocationExt,
    private val communitySelectBuz: CommunitySelectBuz,
    private val engineerBuz: EngineerBuz,
    private val deviceBuz: DeviceBuz
) : BaseViewModel() {

    /**
     * Carries the "province city district" text built from the last successful location fix.
     */
    val locationLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * The Int inside each Event tells the view which list has loaded: 1 is community, 2 is area, 3
     * and 8 are gateway, 4 is building.
     */
    val selectEventLiveData: MutableLiveData<Event<Int>> = MutableLiveData()

    //省市区
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var latitude: Double? = null
    var longtitude: Double? = null
    var address: String? = null

    //下拉选择
    var communitySelectPos: ArrayList<CommunitySelectPo>? = null
    var communitySelectPo: CommunitySelectPo? = null
    var areaSelectPos: ArrayList<AreaSelectPo>? = null
    var areaSelectPo: AreaSelectPo? = null

    //号楼
    var buildingList: ArrayList<BuildingSelectPo>? = null
    var building: BuildingSelectPo? = null

    //安装位置
    var roomList: ArrayList<RoomSelectPo>? = null
    var room: RoomSelectPo? = null  //保存的是请选择户号

    //电表信息
    var gatewayList: ArrayList<GatewayPo>? = null
    var gatewayCode: String? = null
    var gatewayName: String? = null     //电表分组名称
    var communicationCode: String? = null

    var elecmeterCode: String? = null
    var elecmeterName: String? = null
    var productList: ArrayList<ProductPo>? = null
    var productInfo: ProductPo? = null
    /**
     * At submit, 2 sends the type "user" and any other value sends "pub".
     */
    var elemeterType: Int = 2
    var huganbeishu: String? = null

    /**
     * Codes for the second form section: 0 is product list, 1 is building list, 2 is room list.
     */
    val secondSelectEventLiveData: MutableLiveData<Event<Int>> = MutableLiveData() //存放产品类别和单户多表时 选定的户号

    /**
     * Resets only the meter detail fields and the room to their start values; the gateway, the
     * alarm thresholds, room1 to room3 and the loaded lists keep their values.
     */
    fun initSecondPartData() {
        elecmeterCode = null
        elecmeterName = null
        productInfo = null
        elemeterType = 2
        huganbeishu = null
        room = null
    }

    fun doLocation(context: Context) {
        if("AMAP" == "TIANMAP"){
            LocationTool.makeLocation(context, tianMapLocationListener)
        }else {
            // The result comes back through locationListener, which fills the location fields.
            locationExt.getLocation(locationListener)
        }
    }

    /**
     * All location fields are written before locationLiveData is set, so an observer that reads
     * them when the text changes sees the new fix.
     */
    private val locationListener = object : LocationExt.TaldaniaLocationListener {
        override fun located(
            latitude: Double,
            longtitude: Double,
            country: String,
            province: String,
            city: String,
            district: String,
            address: String
        ) {
            Logger.d("${latitude},${longtitude},${country},${province},${city},${district},${address}")
            this@EngineerInstallElemeterVM.province = province
            this@EngineerInstallElemeterVM.city = city
            this@EngineerInstallElemeterVM.district = district
            this@EngineerInstallElemeterVM.latitude = latitude
            this@EngineerInstallElemeterVM.longtitude = longtitude
            this@EngineerInstallElemeterVM.address = address


            locationLiveData.value = "$province $city $district"
        }

        // Sends the failure to the base class's toast error stream; the old location fields stay
        // as they were.
        override fun locateError() {
            toastErrorLiveData.value = Event(Exception("Location Error"))
        }
    }


    /*天地图定位 start*/
    private val tianMapLocationListener = object: HttpResListener {
        // Reads the "result" object of the JSON reply and maps its addressComponent province, city
        // and county, its lat/lon and formatted_address onto the same fields the other listener
        // fills.
        override fun reqOk(msg: String) {
            val resContent = Gson().fromJson(msg, JsonObject::class.java)
            val resObj = resContent.getAsJsonObject("result")
            val tianMapAddress = Gson().fromJson(resObj, TianMapAddress::class.java)
            this@EngineerInstallElemeterVM.province = tianMapAddress.addressComponent.province
            this@EngineerInstallElemeterVM.city = tianMapAddress.addressComponent.city
            this@EngineerInstallElemeterVM.district = tianMapAddress.addressComponent.county
            this@EngineerInstallElemeterVM.latitude = tianMapAddress.location.lat
            this@EngineerInstallElemeterVM.longtitude = tianMapAddress.location.lon
            this@EngineerInstallElemeterVM.address = tianMapAddress.formatted_address

            // Uses postValue, which LiveData accepts from any thread.
            locationLiveData.postValue("$province $city $district")
        }

        override fun reqFailed(msg: String) {

        }

    }
    /*天地图定位 end*/

    //获取小区列表
    fun getCommunityList() {
        // The handler given to launch ends loading and reports the error, so a failed fetch leaves
        // communitySelectPos unchanged and emits no select event.
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, ex ->
            sendErrorEventAndEndLoading(ex)
        }) {
            communitySelectPos = communitySelectBuz.communityList(true)
            selectEventLiveData.value = Event(1)
            loadingLiveData.value = Event(false)
        }
    }

    //获取区域列表
    fun getAreaList() {
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, ex ->
            sendErrorEventAndEndLoading(ex)
        }) {
            // Needs communitySelectPo to be chosen first; with none, an empty code is sent.
            areaSelectPos = communitySelectBuz.areaList(communitySelectPo?.code ?: "")
            selectEventLiveData.value = Event(2)
            loadingLiveData.value = Event(false)
        }
    }

    //获取电表分组（小区+区域+号楼）
    fun getGatewayList_2() {
        loadingLiveData.value = Event(true)
        launch {
            // Passes null codes through as they are, unlike the area, building and room loaders,
            // which send an empty string instead.
            gatewayList = communitySelectBuz.gatewayList(
                communitySelectPo?.code,
                areaSelectPo?.code,
                building?.code,
                null
            )
            // Loads the same gateway list as getGatewayList1; only the event code differs, 3 here
            // and 8 there, so the view can tell which picker asked.
            selectEventLiveData.value = Event(3)
            loadingLiveData.value = Event(false)
        }
    }

    //获取电表分组1（小区+区域+号楼）
    fun getGatewayList1() {
        loadingLiveData.value = Event(true)
        launch {
            gatewayList = communitySelectBuz.gatewayList(
                communitySelectPo?.code,
                areaSelectPo?.code,
                building?.code,
                null
            )
            selectEventLiveData.value = Event(8)
            loadingLiveData.value = Event(false)
        }
    }

    //获取产品类别
    fun getProductType(isSubDevice: Boolean? = null) {
        loadingLiveData.value = Event(true)
        launch {
            // The product list is filtered by the chosen community and, when isSubDevice is given,
            // by sub-device status; it is converted before it is stored.
            productList = convertCommunityProductPosToVos(
                communitySelectBuz.installEleProductList(
                    communitySelectPo?.code,
                    isSubDevice
                )
            )
            secondSelectEventLiveData.value = Event(0)
            loadingLiveData.value = Event(false)
        }
    }

    //获取号楼
    fun getBuildingList_2() {
        loadingLiveData.value = Event(true)
        launch {
            buildingList = communitySelectBuz.buildingList(
                areaSelectPo?.code ?: ""
            )
            // Fires on both streams, 1 on the second one and 4 on the first, so the observers of
            // either section can refresh their building picker.
            secondSelectEventLiveData.value = Event(1)
            selectEventLiveData.value = Event(4)
            loadingLiveData.value = Event(false)
        }
    }

    //获取户号
    fun getRoomList(install: Boolean = true) {
        loadingLiveData.value = Event(true)
        launch {
            // Needs building to be chosen; install defaults to true and goes to the request
            // unchanged.
            roomList = communitySelectBuz.roomList(
                building?.code ?: "",
                install
            )
            secondSelectEventLiveData.value = Event(2)
            loadingLiveData.value = Event(false)
        }
    }

    //添加电表
    val addEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * The view must fill the form fields before this call; every value is read when the coroutine
     * runs, including gatewayId and the alarm thresholds declared further down.
     */
    fun addElemeter() {
        loadingLiveData.value = Event(true)
        launch {
            // Coordinates are sent as strings, or as null when no fix has arrived; the type maps
            // elemeterType 2 to "user" and anything else to "pub".
            engineerBuz.addDevice(
                elecmeterCode,
                elecmeterName,
                gatewayId,
                productInfo?.identifier,
                address,
                longtitude?.toString(),
                latitude?.toString(),
                if (elemeterType == 2) "user" else "pub",
                communitySelectPo?.code,
                areaSelectPo?.code,
                building?.code,
                huganbeishu,
                room?.code,
                level1_alarm,
                level2_alarm,
                credit_threshold,
                overload_threshold
            )
            // Sent only after addDevice returns without throwing, so the view can treat it as a
            // completed add.
            addEventLiveData.value = Event(Unit)
            loadingLiveData.value = Event(false)
        }
    }

    //添加多表电表
    fun addElemeterMut(body: MultiUserUp) {
        loadingLiveData.value = Event(true)
        launch {
            // The MultiUserUp body is built by the caller; none of this class's form fields are
            // read here.
            engineerBuz.addDeviceMut(body)
            addEventLiveData.value = Event(Unit)
            loadingLiveData.value = Event(false)
        }
    }

    //电表分组ID
    var gatewayId: String? = null

    //第一个户号
    var room1: RoomSelectPo? = null

    //第二个户号
    var room2: RoomSelectPo? = null

    //第三个户号
    var room3: RoomSelectPo? = null

    //预警阀值页面数据
    var level1_alarm: String? = null
    var level2_alarm: String? = null
    var credit_threshold: String? = null
    var overload_threshold: String? = null


    //识别
    val discernLiveData: MutableLiveData<Event<Any>> = MutableLiveData()
    /**
     * Sends the reply from engineerBuz.discern to the view unchanged, wrapped in an Event, so each
     * result is delivered once.
     */
    fun discern(deviceCode: String, communityId: String) {
        loadingLiveData.value = Event(true)
        launch {
            val response = engineerBuz.discern(deviceCode, communityId)
            discernLiveData.value = Event(response)
            loadingLiveData.value = Event(false)
        }
    }
}
