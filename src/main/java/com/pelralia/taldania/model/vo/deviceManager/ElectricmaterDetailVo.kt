/*
 * Makes one meter's details Parcelable by hand. writeToParcel writes all 43 constructor values
 * with writeValue in declaration order. CREATOR.createFromParcel reads them back with readValue in
 * that same order and casts each one to its declared type. Nothing but position links a written
 * value to its constructor argument. Adding, removing or reordering a property therefore means
 * changing the constructor, writeToParcel and createFromParcel together; otherwise values land in
 * the wrong fields or a cast fails.
 */
package com.pelralia.taldania.model.vo.deviceManager

import android.os.Parcel
import android.os.Parcelable

/**
 * 电表详情，由 convertElectricmaterDetailPoToVo 按参数顺序构造，随 Intent 在页面间传递。
 */
data class ElectricmaterDetailVo(
    val id: String,
    val code: String,
    val name: String?,
    val onlineName: String?,
    val online: String?,
    val state: String?,
    val stateName: String?,
    val productKey: String?,
    val productSeries: String?,
    val productName: String?,
    val communityName: String?,
    val communityRegionName: String?,
    val buildingName: String?,
    val roomName: String?,
    val locationAddress: String?,
    val longitude: String?,
    val latitude: String?,
    val lastCommunicationTime: String?,
    val gaetwayId: String?,
    val gatewayName: String?,
    val surplusElectric: String?,
    val surplusMoney: String?,
    val gatewayCode: String?,
    val paymentType: String?,
    val overdueName: String,
    val billSchemeName: String,
    val electricNumber: String?,
    val bindUser: String?,
    val checkInTime: String,
    val gatewayCommunicationCode: String?,
    val supportBreakGate: Boolean?,
    var meterState: String?,
    val roomPaymentType: String?,
    val devicePaymentType: String?,
    val transformerRate: Float?,
    val meterStateName: String?,
    val productType: String?,
    val network: String?,
    val alarm1: String?,
    val alarm2: String?,
    val credit: String?,
    val overload: String?,
    val preparePay: String?
) : Parcelable {

    /**
     * writeValue writes a type tag before each value, and a null is written as a null tag that
     * readValue returns as null. That lets the nullable Strings, the Boolean? and the Float? all
     * use the same call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(code)
        parcel.writeValue(name)
        parcel.writeValue(onlineName)
        parcel.writeValue(online)
        parcel.writeValue(state)
        parcel.writeValue(stateName)
        parcel.writeValue(productKey)
        parcel.writeValue(productSeries)
        parcel.writeValue(productName)
        parcel.writeValue(communityName)
        parcel.writeValue(communityRegionName)
        parcel.writeValue(buildingName)
        parcel.writeValue(roomName)
        parcel.writeValue(locationAddress)
        parcel.writeValue(longitude)
        parcel.writeValue(latitude)
        parcel.writeValue(lastCommunicationTime)
        parcel.writeValue(gaetwayId)
        parcel.writeValue(gatewayName)
        parcel.writeValue(surplusElectric)
        parcel.writeValue(surplusMoney)
        parcel.writeValue(gatewayCode)
        parcel.writeValue(paymentType)
        parcel.writeValue(overdueName)
        parcel.writeValue(billSchemeName)
        parcel.writeValue(electricNumber)
        parcel.writeValue(bindUser)
        parcel.writeValue(checkInTime)
        parcel.writeValue(gatewayCommunicationCode)
        // supportBreakGate is the 31st value; createFromParcel must cast it to Boolean? at that
        // same position.
        parcel.writeValue(supportBreakGate)
        parcel.writeValue(meterState)
        parcel.writeValue(roomPaymentType)
        parcel.writeValue(devicePaymentType)
        // transformerRate, the 35th value, is written as a float, so readValue returns a boxed
        // Float that the Float? cast accepts.
        parcel.writeValue(transformerRate)
        parcel.writeValue(meterStateName)
        parcel.writeValue(productType)
        parcel.writeValue(network)
        parcel.writeValue(alarm1)
        parcel.writeValue(alarm2)
        parcel.writeValue(credit)
        parcel.writeValue(overload)
        parcel.writeValue(preparePay)
    }

    /**
     * No value written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up. It rebuilds instances from parcels in writeToParcel's layout.
     */
    companion object CREATOR : Parcelable.Creator<ElectricmaterDetailVo> {
        /** Reads the fields in the order writeToParcel writes them. */
        override fun createFromParcel(parcel: Parcel): ElectricmaterDetailVo {
            // readValue takes a class loader for values of custom classes; this class's own loader
            // is passed on every read.
            val loader = ElectricmaterDetailVo::class.java.classLoader
            // Arguments follow the constructor order. id, code, overdueName, billSchemeName and
            // checkInTime (positions 1, 2, 25, 26 and 29) are cast to non-null String, so a null
            // at those places would throw. Since those properties are non-null, a parcel written
            // by writeToParcel always holds a String there.
            return ElectricmaterDetailVo(
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Float?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed array reads.
         */
        override fun newArray(size: Int): Array<ElectricmaterDetailVo?> = arrayOfNulls(size)
    }
}
