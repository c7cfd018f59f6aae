/*
 * Backs a screen for adding a room with its user and metering device. It gathers the address,
 * either from the device location or from the setters, and loads series, products, bill schemes
 * and gateway details into LiveData through the injected business classes. `addRoom` then builds
 * one request by reading fixed positions from the form lists. Call `setProduct` before
 * `setForm2`/`setForm3`/`setForm4`, because it swaps every form LiveData for a new empty instance.
 * Anything stored earlier, and any observer attached to the old instances, stops being seen.
 */
package com.pelralia.taldania.ui.user.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.LandMultiUserUp
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.model.vo.ProductVo
import com.pelralia.taldania.model.vo.SerialVo
import com.pelralia.taldania.model.vo.deviceManager.GatewayScanVo
import com.pelralia.taldania.model.vo.deviceManager.convertGatewayScanPoToVo
import com.pelralia.taldania.utils.LocationExt
import com.orhanobut.logger.Logger

import javax.inject.Inject

class UserInsertRoomVM @Inject constructor(
    private val locationExt: LocationExt,
    private val userBuz: UserBuz,
    private val communitySelectBuz: CommunitySelectBuz,
    private val engineerBuz: EngineerBuz
) : BaseViewModel() {
    val seriesLiveData = MutableLiveData<ArrayList<SerialVo>>()
    /**
     * Filled by `getProductList` or `getProductListData`; `setProduct` picks an entry from it by
     * position.
     */
    val productListLiveData = MutableLiveData<ArrayList<ProductVo>>()
    val productLiveData = MutableLiveData<ProductVo>()
    /**
     * These are `var` because `setProduct` replaces them. UI code must read the property again
     * after a product change instead of keeping the old LiveData.
     */
    var form2LiveData = MutableLiveData<ArrayList<BaseFormVo>>()
    var form3LiveData = MutableLiveData<ArrayList<BaseFormVo>>()
    var form4LiveData = MutableLiveData<ArrayList<BaseFormVo>>()
    /**
     * `addRoom` requires this to be set (non-null asserted), whereas the overdue type and bill
     * scheme may stay empty and are sent as null.
     */
    var paidTypeLiveData = MutableLiveData<PaidType>()
    var selectBillSchemeLiveData = MutableLiveData<String>()
    var overdueTypeLiveData = MutableLiveData<OverdueType>()
    /**
     * A single value that `addRoom` sends as the overdue days or as the overdue money, depending
     * on `overdueTypeLiveData`.
     */
    var overdueValueLiveData = MutableLiveData<String>()

    var billSchemeLiveData = MutableLiveData<LandlordBillSchemeList>()

    var landMultiUserUp: LandMultiUserUp? = null
    var electricMeterPrepaid = false// 用电超预付
    var idDirect = false// 是否为直连

    /**
     * Set to an `Event(true)` after `addRoom` or `addRoom1` returns, so the screen reacts once per
     * completed submission.
     */
    val addRoomLiveData = MutableLiveData<Event<Boolean>>()
    val gatewayLiveData = MutableLiveData<GatewayScanVo>()
    val communityNameLiveData = MutableLiveData<String>()
    /**
     * Starts from a fixed default until `setCityCode` replaces it; the location callback never
     * changes it.
     */
    private var cityCode:String? ="156110000"
    fun getCityCode():String?{
        return cityCode
    }

    fun setCityCode(cityCode:String?){
        this.cityCode = cityCode
    }
    /**
     * Written by the setters or by `locationListener`, whichever runs last, and passed unchanged
     * to `userBuz.addRoom`.
     */
    private var province:String? =null
    private var city:String? =null
    private var district:String? =null

    fun getProvince():String?{
        return province
    }

    fun setProvince(province:String?){
        this.province = province
    }


    fun getCity():String?{
        return city
    }

    fun setCity(city:String?){
        this.city = city
    }


    fun getDistrict():String?{
        return district
    }

    fun setDistrict(district:String?){
        this.district = district
    }


    /**
     * Sent to `addRoom` together with `latitude`; both stay null until a location arrives or a
     * setter is called.
     */
    private var longtitude: Double? = null
    private var latitude: Double? = null
    private var address:String? =null

    fun getLongtitude():Double?{
        return  longtitude
    }

    fun setLongtitude(longtitude: Double?){
        this.longtitude = longtitude
    }

    fun getLatitude():Double?{
        return  latitude
    }

    fun setLatitude(latitude: Double?){
        this.latitude = latitude
    }

    fun getAddress():String?{
        return  address
    }

    fun setAddress(address:String?){
        this.address = address
    }
    /**
     * Passed to `locationExt` by `doLocation`. A successful fix overwrites all six address fields
     * at once, so manual edits made earlier are lost.
     */
    private val locationListener = object : LocationExt.TaldaniaLocationListener{
        override fun located(
            latitude: Double,
            longtitude: Double,
            country: String,
            province: String,
            city: String,
            district: String,
            address: String
        ) {
            Logger.d("$latitude,$longtitude,$country,$province,$city,$district,$address")

            this@UserInsertRoomVM.province = province
            this@UserInsertRoomVM.city = city
            this@UserInsertRoomVM.district = district
            this@UserInsertRoomVM.latitude = latitude
            this@UserInsertRoomVM.longtitude = longtitude
             this@UserInsertRoomVM.address = address

            // Joined with single spaces; for example, province "P", city "C" and district "D"
            // display as "P C D".
            locationLiveData.value = "$province $city $district"
            locationDetailLiveData.value = address
        }

        override fun locateError() {
            // A failed lookup only posts a toast event; the stored address fields keep their
            // previous values.
            toastErrorLiveData.value = Event(Exception("Location Error"))
        }
    }

    val locationLiveData = MutableLiveData<String>()
    val locationDetailLiveData = MutableLiveData<String>()

    fun discern(deviceCode:String,communityId:String){
        // Loading is switched on before the coroutine starts and switched off only after
        // `engineerBuz.discern` returns and its result is posted.
        loadingLiveData.value = Event(true)
     launch {
         discernLiveData.value = Event(engineerBuz.discern(deviceCode,communityId))
         loadingLiveData.value = Event(false)
     }
    }

    val discernLiveData = MutableLiveData<Event<Any>>()
    /**
     * Starts a location request; results come back asynchronously through `locationListener`, not
     * as a return value.
     */
    fun doLocation(context: Context){
        locationExt.getLocation(locationListener)
    }

    fun getSeriesListData(){
        launch {
            loadingLiveData.value = Event(true)
            seriesLiveData.value = userBuz.getSeriesList()
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * Replaces, rather than appends to, the list that `setProduct` indexes into.
     */
    fun getProductList(id:String){
        launch {
            productListLiveData.value = userBuz.getProductList(id)
        }
    }

    /**
     * Sends the same request as `getProductList`, with the series id as the argument.
     */
    fun getProductListData(seriesId:String){
        launch {
            productListLiveData.value = userBuz.getProductList(seriesId)
        }
    }

    /**
     * Each page replaces the previous value, so only the most recently loaded page is held.
     */
    fun getBillSchemeList(pageNum:Int,pageSize: Int){
        launch {
            billSchemeLiveData.value = userBuz.getBillSchemeList(pageNum,pageSize)
        }
    }

    /**
     * Reads form2 by position: 1 code, 2 room id, 3 user id, 4 user name and 6 power price. For
     * prepaid products (`preparePay` is Y), positions 7–10 are surplus, limit time, limit day and
     * limit power. Otherwise position 7 is limit power and the other three are sent as null. A
     * different form layout throws a `ClassCastException`, and a missing form, product or paid
     * type throws on `!!`.
     */
    fun addRoom(){
        launch {
            loadingLiveData.value = Event(true)
            val code = (form2LiveData.value!![1] as FormKeyInputVo).value
            val roomId =(form2LiveData.value!![2] as FormKeyInputVo).value
            val userId = (form2LiveData.value!![3] as FormKeyInputIconVo).value
            val userName = (form2LiveData.value!![4] as FormKeyInputVo).value
            val productIdentifier = productLiveData.value!!.identifier
            // Stays null if `getGateway` has not finished, and is then sent as null.
            val gatewayId =gatewayLiveData.value?.gatewayId
            val gatewayCode =gatewayLiveData.value?.gatewayCode
            val deviceCode = (form4LiveData.value!![1] as FormKeyInputVo).value
            val productKey = gatewayLiveData.value?.productKey
            val paidType = paidTypeLiveData.value!!.value
            val billSchemeId = selectBillSchemeLiveData.value
            val overdueType =overdueTypeLiveData.value?.value
            // With type DAY and value "5", overdueDays is "5" and overdueMoney is null. With
            // ELECTRIC the same value becomes overdueMoney instead; with no type set, both are
            // null.
            val overdueDays =if(overdueTypeLiveData.value== OverdueType.DAY){
                overdueValueLiveData.value
            }else{null}

            val overdueMoney =if(overdueTypeLiveData.value== OverdueType.ELECTRIC){
                overdueValueLiveData.value
            }else{null}

            val surplusIncost = if(productLiveData.value!!.preparePay == PreparePay.Y){(form2LiveData.value!![7]as FormKeyInputUnitVo).value}else{null}


            val  limitTime =if(productLiveData.value!!.preparePay == PreparePay.Y){(form2LiveData.value!![8]as FormKeyInputUnitVo).value}else{null}
            val limitDay =if(productLiveData.value!!.preparePay == PreparePay.Y){(form2LiveData.value!![9]as FormKeyInputUnitVo).value}else{null}
            // For a non-prepaid product with 8 form2 items, the last item, at position 7, is the
            // limit power.
            val  limitPower = if(productLiveData.value!!.preparePay == PreparePay.Y){(form2LiveData.value!![10]as FormKeyInputUnitVo).value}else{ (form2LiveData.value!![7] as FormKeyInputUnitVo).value}
            val powerPrice = (form2LiveData.value!![6] as FormKeyInputVo).value
            // The address is passed twice, in two argument positions.
            userBuz.addRoom(code,roomId,userId,userName,productIdentifier,gatewayId,gatewayCode,deviceCode,
                productKey,paidType,billSchemeId,overdueType,overdueDays,overdueMoney,surplusIncost,limitTime,limitDay,limitPower
            ,province,city,district,address,latitude,longtitude,address,powerPrice)
            // Reached only after `userBuz.addRoom` returns, so the success event follows the
            // request.
            loadingLiveData.value = Event(false)
            addRoomLiveData.value = Event(true)
        }
    }

    /**
     * Sends a prebuilt request instead of reading the forms, and finishes with the same loading
     * and success events as `addRoom`.
     */
    fun addRoom1(request: LandMultiUserUp){
        launch {
            loadingLiveData.value = Event(true)
            userBuz.addRoom1(request)
            loadingLiveData.value = Event(false)
            addRoomLiveData.value = Event(true)
        }
    }

    /**
     * Picks the product at the given position, then resets all form and billing LiveData so that
     * values from a previously chosen product cannot reach `addRoom`.
     */
    fun setProduct(position:Int){
        productLiveData.value = productListLiveData.value!![position]
        form2LiveData = MutableLiveData()

        form3LiveData = MutableLiveData()
        form4LiveData = MutableLiveData()
        paidTypeLiveData = MutableLiveData()
        selectBillSchemeLiveData = MutableLiveData()
        overdueTypeLiveData = MutableLiveData()
        overdueValueLiveData = MutableLiveData()
        billSchemeLiveData = MutableLiveData()
    }

    /**
     * Stores the list that `addRoom` reads by fixed position, so item order must match the indices
     * used there.
     */
    fun setForm2(list:ArrayList<BaseFormVo>){
        form2LiveData.value =  list
    }

    fun setForm3(list:ArrayList<BaseFormVo>){
        form3LiveData.value =  list
    }

    /**
     * `addRoom` takes the device code from position 1 of this list.
     */
    fun setForm4(list:ArrayList<BaseFormVo>){
        form4LiveData.value =  list
    }

    /**
     * Looks up the scanned gateway code and converts the result; `addRoom` later reads its id,
     * code and product key.
     */
    fun getGateway(code:String){
        launch {
            gatewayLiveData.value = convertGatewayScanPoToVo(communitySelectBuz.gatewayScan(code))
        }
    }

    /**
     * Goes through `doLaunch` instead of `launch`, like `addNet`, and posts nothing to this view
     * model's LiveData.
     */
    fun netDetail(id:String){
        doLaunch {
            userBuz.netDetail(id)
        }
    }

    /**
     * Forwards the name, device code, SSID and MAC unchanged to `userBuz.addNet`.
     */
    fun addNet(name:String,deviceCode:String,ssid:String,mac:String){
        doLaunch {
            userBuz.addNet(name,deviceCode,ssid,mac)
        }
    }


}
