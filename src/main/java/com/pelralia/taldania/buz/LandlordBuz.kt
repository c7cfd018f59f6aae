/*
 * Wraps the landlord-side server calls as suspend functions covering bills, offline payments,
 * rooms, tenants, meters, gateways, bill schemes and the payment QR code. Each method makes
 * exactly one call on LandlordApiService or ApiService and passes the response to parseR or
 * parseResult from BaseBuz with a mapping. That mapping is one of the LandlordBuz...2 converters,
 * an identity lambda, or an empty lambda when callers need no value. Many methods turn null ids
 * and texts into empty strings before the call, so the services receive "" rather than null. The
 * class keeps no fields besides the two injected services, so its methods need no particular call
 * order.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.http.LandlordApiService
import com.pelralia.taldania.model.po.LandlordTransactionPoWrapper
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailElectricMeterPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomHistoryHouseholdPo
import com.pelralia.taldania.model.po.landlord.ReceiveMethodPo
import com.pelralia.taldania.model.po.landlord.UnionDetailPo
import com.pelralia.taldania.model.vo.MeterStatVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillDetailVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillListVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillOverviewVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillRoomDetailVo
import com.pelralia.taldania.model.vo.landlord.LandlordRechargeHistoryListVo
import com.pelralia.taldania.model.vo.landlord.LandlordRoomListVo
import com.pelralia.taldania.model.vo.landlord.LandlordTenantListVo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo
import com.pelralia.taldania.ui.property.vm.ProtectPowerEnum

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Injected as a singleton; because it holds only the two services, the one shared instance can be
 * used from any number of screens.
 */
@Singleton
class LandlordBuz @Inject constructor(
    private val apiService: ApiService,
    private val landlordApiService: LandlordApiService
) : BaseBuz() {

    suspend fun getLandlordOverview(): LandlordBillOverviewVo =
        parseR(landlordApiService.landlordBillOverview(), LandlordBuzGetLandlordOverview2)

    /**
     * roomId and billState are passed on as they are, null included, so a null here reaches the
     * service unchanged.
     */
    suspend fun getBillList(
        roomId: String?,
        yearMonth: String,
        billState: Boolean?,
        pageNum: Int,
        pageSize: Int
    ): LandlordBillListVo = parseR(
        landlordApiService.landlordBillList(roomId, yearMonth, billState, pageNum, pageSize),
        LandlordBuzGetBillList2
    )

    suspend fun getBillListStat(
        roomId: String?,
        yearMonth: String,
        billState: Boolean?
    ): BuyElectricHistoryStatVo = parseR(landlordApiService.landlordBillListStat(roomId, yearMonth, billState), LandlordBuzGetBillListStat2)

    /**
     * The empty lambda drops whatever the call returns, so callers learn only whether parseResult
     * completed.
     */
    suspend fun payBill(billId: String, year: Int) {
        parseResult(landlordApiService.landlordBillPayBill(billId, year), { })
    }

    suspend fun getElectricBillDetail(roomId: String, yearMonth: String): LandlordBillDetailVo =
        parseR(landlordApiService.landlordBillDetail(roomId, yearMonth), LandlordBuzGetElectricBillDetail2)

    suspend fun getTenantList(paymentType: String, pageNum: Int, pageSize: Int): LandlordTenantListVo =
        parseR(
            landlordApiService.landlordBillRoomList(paymentType, pageNum, pageSize),
            LandlordBuzGetTenantList2
        )

    /**
     * The defaults fetch page 1 with up to 5000 rows, which lets a single call return the whole
     * match list for a phone number or room number.
     */
    suspend fun landrlodRoomSearch(
        phoneOrRoomNumber: String,
        pageNum: Int = 1,
        pageSize: Int = 5000
    ): LandlordTenantListVo =
        parseR(
            landlordApiService.landlordRoomSearch(phoneOrRoomNumber, pageNum, pageSize),
            LandlordBuzLandrlodRoomSearch2
        )

    suspend fun getRoomTenantDetail(roomId: String): LandlordBillRoomDetailVo =
        parseR(landlordApiService.landlordBillRoomDetail(roomId), LandlordBuzGetRoomTenantDetail2)

    /**
     * This method and the offline-pay methods below return Unit, so success is signalled only by
     * returning normally.
     */
    suspend fun postPaidOfflinePay(roomId: String) {
        parseResult(
            landlordApiService.landlordBillPostPaidOfflinePay(roomId),
            { }
        )
    }

    /**
     * A null year or billId is sent as "", so both values always reach the service as non-null
     * strings.
     */
    suspend fun postPaidOfflinePaySingle(roomId: String, year: String?, billId: String?) {
        parseResult(
            landlordApiService.landlordBillPostPaidOfflinePaySingle(
                roomId, year ?: "", billId ?: ""
            ), { }
        )
    }

    /**
     * Only roomId is defaulted to "". The amount is required by the signature, so it is never null
     * here.
     */
    suspend fun prePaidOfflinePay(roomId: String?, amount: String) {
        parseResult(
            landlordApiService.landlordBillPrePaidOfflinePay(roomId ?: "", amount),
            { }
        )
    }

    /**
     * With an identity mapping and no declared return type, the result type is whatever
     * landlordBuyElec's response carries. amount and elec may be sent as null.
     */
    suspend fun landlordBuyElec(roomId: String?, amount: String?, elec: String?) =
        parseR(
            landlordApiService.landlordBuyElec(roomId ?: "", amount, elec),
            { it }
        )

    /**
     * Unlike the stat call below, this one also takes a page; pageSize defaults to 20.
     */
    suspend fun offlinePaymentHistory(
        startDate: String,
        endDate: String,
        paymentType: String,
        searchContent: String?,
        pageNum: Int,
        pageSize: Int = 20
    ): LandlordRechargeHistoryListVo = parseR(
        landlordApiService.landlordBillOfflinePaymentHistory(
            startDate,
            endDate,
            paymentType,
            searchContent,
            pageNum,
            pageSize
        ),
        LandlordBuzOfflinePaymentHistory2
    )

    /**
     * Takes the same filters as offlinePaymentHistory without paging, and returns the parsed value
     * directly as a Float.
     */
    suspend fun offlinePaymentHistoryStat(
        startDate: String,
        endDate: String,
        paymentType: String,
        searchContent: String?
    ): Float = parseR(
        landlordApiService.landlordBillOfflinePaymentHistoryStat(
            startDate,
            endDate,
            paymentType,
            searchContent
        ),
        { it }
    )

    /**
     * transformerRate has a default but the later parameters do not. To leave it out, a caller
     * must name alarm1, alarm2, credit and overload; a positional call has to pass all eight
     * values.
     */
    suspend fun landlordUpdateElemeter(
        elemeterId: String?,
        elemeterName: String?,
        gatewayId: String?,
        transformerRate: String? = null,
        alarm1: String?,
        alarm2: String?,
        credit: String?,
        overload: String?
    ) {
        // The parsed value is discarded, so the method returns Unit even though it uses parseR.
        parseR(
            landlordApiService.landlordUpdateMeter(
                elemeterId, elemeterName, gatewayId,
                transformerRate, alarm1, alarm2,
                credit, overload
            ), { it }
        )
    }

    /**
     * The response is held in a local variable because the mapping below reads it directly instead
     * of using the lambda's argument.
     */
    suspend fun getCommunityNameList(): ArrayList<String> {
        val response = landlordApiService.landlordRoomCommunityNameList()
        // A missing data list becomes an empty ArrayList, so callers never get null. For example,
        // when data is null the result is an empty list of size 0.
        return parseR(response, { response.data ?: ArrayList() })
    }

    suspend fun getRoomList(communityName: String, pageNum: Int, pageSize: Int): LandlordRoomListVo =
        parseR(
            landlordApiService.landlordRoomList(communityName, pageNum, pageSize),
            LandlordBuzGetRoomList2
        )

    suspend fun deleteCommunity(communityName: String) {
        parseResult(landlordApiService.landlordRoomDeleteCommunity(communityName), { })
    }

    /**
     * Uses parseR rather than parseResult but ignores the mapped value, so callers get Unit as
     * with deleteCommunity.
     */
    suspend fun deleteRoom(id: String) {
        parseR(landlordApiService.landlordRoomDelete(id), { it })
    }

    suspend fun renameCommunity(oldName: String, newName: String) {
        parseResult(
            landlordApiService.landlordRoomChangeCommunityName(oldName, newName),
            { }
        )
    }

    suspend fun getBillSchemeList(pageNum: Int, pageSize: Int): LandlordBillSchemeList =
        parseR(landlordApiService.landlordBillSchemeList(pageNum, pageSize), { it })

    /**
     * Both ids fall back to "", so clearing a room's scheme with a null billschemeId sends an
     * empty id.
     */
    suspend fun updateBillScheme(roomId: String?, billschemeId: String?) {
        parseR(
            landlordApiService.landlordUpdateBillScheme(roomId ?: "", billschemeId ?: ""),
            { it }
        )
    }

    /**
     * protectpower is sent as its value field. day and degree are turned into strings only when
     * present, for example day = 3 becomes "3" and degree = 1.5f becomes "1.5", while a null stays
     * null rather than becoming "".
     */
    suspend fun updateOverdueSet(roomId: String?, protectpower: ProtectPowerEnum, day: Int? = null, degree: Float? = null) {
        parseR(
            landlordApiService.landlordUpdateOverdueset(
                roomId ?: "",
                protectpower.value,
                day?.toString(),
                degree?.toString()
            ), { it }
        )
    }

    /**
     * balanceBreak is formatted with Double.toString, so 20.0 is sent as "20.0". Unlike
     * updateOverdueSet, a null is sent as "" rather than as null.
     */
    suspend fun landlordBalanceBreak(roomId: String?, balanceBreak: Double? = null) {
        parseR(
            landlordApiService.landlordBalanceBreak(
                roomId ?: "",
                balanceBreak?.toString() ?: ""
            ), { it }
        )
    }

    /**
     * Same argument handling as landlordBalanceBreak, but the call goes to the property endpoint.
     */
    suspend fun propertyBalanceBreak(roomId: String?, balanceBreak: Double? = null) {
        parseR(
            landlordApiService.propertyBalanceBreak(
                roomId ?: "",
                balanceBreak?.toString() ?: ""
            ), { it }
        )
    }

    /**
     * moneyToElectric picks the direction of conversion between amount and electricity. The result
     * comes back as a String; buyElecCalc below does a similar conversion on a different endpoint
     * with a Float amount and a Number result.
     */
    suspend fun transformAmountAndDegree(roomId: String?, amount: String?, moneyToElectric: Boolean): String =
        parseR(
            landlordApiService.buyElectricCalc(roomId ?: "", amount ?: "", moneyToElectric),
            { it }
        )

    suspend fun getBillSchemeDetail(id: String): LandlordBillSchemeUpdateParam =
        parseR(landlordApiService.landlordBillSchemeDetail(id), { it })

    suspend fun deleteScheme(id: String): String = parseR(landlordApiService.landlordBillSchemeDelete(id), { it })

    /**
     * tenantAlias is optional and stays nullable, while a null phone or roomId is sent as "".
     */
    suspend fun bindLandlordHousehold(phone: String?, roomId: String?, tenantAlias: String?) =
        parseR(
            landlordApiService.landlordRoomBindTenant(phone ?: "", roomId ?: "", tenantAlias),
            { it }
        )

    suspend fun unbindLandlordHousehold(phone: String?, roomId: String?) =
        parseR(
            landlordApiService.landlordRoomUnbindTenant(phone ?: "", roomId ?: ""),
            { it }
        )

    /**
     * Both ids default to "" when null; the meter detail is returned unconverted.
     */
    suspend fun landlordRoomDetailElectricMeter(deviceId: String?, roomId: String?): LandlordRoomDetailElectricMeterPo =
        parseR(
            landlordApiService.landlordRoomDetailElectricMeter(deviceId ?: "", roomId ?: ""),
            { it }
        )

    /**
     * The parsed value is discarded, whereas landlordDelGateway and landlordDelElemeter below
     * return it to their callers.
     */
    suspend fun landlordAddGateway(code: String, name: String) {
        parseR(landlordApiService.landlordInstallGateway(code, name), { it })
    }

    suspend fun landlordDelGateway(gatewayId: String) =
        parseR(landlordApiService.landlordGatewayDel(gatewayId), { it })

    suspend fun landlordDelElemeter(elemeterId: String?) =
        parseR(landlordApiService.landlordMeterDel(elemeterId ?: ""), { it })

    suspend fun landlordRoomDetailRoom(roomId: String?): LandlordRoomDetailPo =
        parseR(landlordApiService.landlordRoomDetailRoom(roomId ?: ""), { it })

    /**
     * year is sent as "" when null. pageSize defaults to 20, the same as the electric history
     * methods.
     */
    suspend fun landlordRoomDetailTransaction(
        roomId: String?,
        year: String?,
        pageNum: Int,
        pageSize: Int = 20
    ): LandlordTransactionPoWrapper =
        parseR(
            landlordApiService.landlordRoomDetailTransaction(roomId ?: "", year ?: "", pageNum, pageSize),
            { it }
        )

    suspend fun landlordRoomDetailElectricHistory(
        roomId: String?,
        year: String?,
        pageNum: Int,
        pageSize: Int = 20,
        isBill: Boolean = false
    ): LandlordTransactionPoWrapper = if (isBill) {
        // isBill only switches the endpoint to the "2" variant. The arguments are the same, and
        // the "2" list is wrapped with its size as total, so both yield LandlordTransactionPoWrapper
        // and callers change the source with the flag alone.
        parseR(
            landlordApiService.landlordRoomDetailElectricHistory2(roomId ?: "", year ?: "", pageNum, pageSize),
            LandlordBuzLandlordRoomDetailElectricHistory2
        )
    } else {
        // The default path maps the response with an identity lambda, so this endpoint's data must
        // already be a LandlordTransactionPoWrapper.
        parseR(
            landlordApiService.landlordRoomDetailElectricHistory(roomId ?: "", year ?: "", pageNum, pageSize),
            { it }
        )
    }

    /**
     * Takes the same room and year as the history list without paging, and maps the result through
     * its own converter.
     */
    suspend fun landlordRoomDetailElectricHistoryStat(roomId: String?, year: String?): BuyElectricHistoryStatVo =
        parseR(
            landlordApiService.landlordRoomDetailElectricHistoryStat(roomId ?: "", year ?: ""),
            LandlordBuzLandlordRoomDetailElectricHistoryStat2
        )

    /**
     * Page 1 with a size of 5000 is fixed in the call, so this returns at most 5000 past
     * households in one list, with no paging available to callers.
     */
    suspend fun landlordRoomHistoryTenant(roomId: String?): ArrayList<LandlordRoomHistoryHouseholdPo> =
        parseR(landlordApiService.landlordRoomHistoryTenant(roomId ?: "", 1, 5000), LandlordBuzLandlordRoomHistoryTenant2)

    /**
     * phone is passed through even when null.
     */
    suspend fun landlordRoomCheckTenantRegistered(phone: String?): String =
        parseR(landlordApiService.landlordRoomCheckTenantRegistered(phone), { it })

    /**
     * Sends the whole parameter object. billSchemeAdd below sends the same type to the add
     * endpoint, so one form object serves both editing and creating.
     */
    suspend fun billSchemeUpdate(landlordBillSchemeUpdateParam: LandlordBillSchemeUpdateParam) {
        parseResult(
            landlordApiService.landlordBillSchemeUpdate(landlordBillSchemeUpdateParam),
            { }
        )
    }

    suspend fun billSchemeAdd(landlordBillSchemeUpdateParam: LandlordBillSchemeUpdateParam) {
        parseResult(
            landlordApiService.landlordBillSchemeAdd(landlordBillSchemeUpdateParam),
            { }
        )
    }

    /**
     * The file is sent as a multipart part named "file" with its own file name and an image/jpg
     * media type. The parsed response string is returned to the caller.
     */
    suspend fun uploadQrcode(file: File): String {
        val requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return parseR(apiService.uploadPayCode(part), { it })
    }

    /**
     * Reads back the payment QR code stored by uploadQrcode, returned as parsed with no
     * conversion.
     */
    suspend fun getUploadQrcode(): String = parseR(apiService.getPayCode(), { it })

    /**
     * The room selection list is returned as a HashMap of strings, exactly as parseR yields it.
     */
    suspend fun getRoomSelectList(): HashMap<String, String> = parseR(
        landlordApiService.landlordBillRoomSelectList(), { it }
    )

    suspend fun buyElecCalc(roomId: String, amount: Float, moneyToElectric: Boolean): Number = parseR(
        landlordApiService.landlordBillBuyElectricCalc(roomId, amount, moneyToElectric), { it }
    )

    /**
     * amount and electric are sent as given, so the caller is expected to have matched them, for
     * example with buyElecCalc.
     */
    suspend fun buyElecOfflinePay(roomId: String, amount: Float, electric: Float) {
        parseResult(
            landlordApiService.landlordBillBuyElecOfflinePay(roomId, amount, electric), { }
        )
    }

    suspend fun buyElecMeterStat(roomId: String): MeterStatVo =
        parseR(landlordApiService.landlordBillBuyElectricMeterStat(roomId), LandlordBuzBuyElecMeterStat2)

    suspend fun getPaymentMethod(): ReceiveMethodPo =
        parseR(landlordApiService.paymentMethod(), { it })

    /**
     * A null receiveMethod is sent as "".
     */
    suspend fun updatePaymentMethod(receiveMethod: String?) =
        parseR(landlordApiService.updatePaymentMethod(receiveMethod ?: ""), { it })

    suspend fun unionDetail(): UnionDetailPo = parseR(landlordApiService.unionDetail(), { it })
}
