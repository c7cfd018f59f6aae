/*
 * Wraps the injected PropertyApiService for the property-management screens, turning each remote
 * call into one suspend function that returns a parsed result. Each method follows the same path:
 * it forwards its arguments to one service endpoint, often replacing a null id or text with "",
 * and passes the response to parseR inherited from BaseBuz. parseR is given either an identity
 * lambda, so the payload comes back as the declared return type, or a named converter object.
 * Methods declared without a return type drop the parsed value. The only shared state is the
 * service, and no call depends on another having run first.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.PropertyApiService
import com.pelralia.taldania.model.po.MeterStatPo
import com.pelralia.taldania.model.po.TransactionPoWrapper
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.po.property.AnnouncementPo
import com.pelralia.taldania.model.po.property.PropertyHouseholderHisPo
import com.pelralia.taldania.model.po.property.PropertyOfflinePaymentHistoryPo
import com.pelralia.taldania.model.po.property.PropertyOverviewPo
import com.pelralia.taldania.model.po.property.PropertyRoomDetailPo
import com.pelralia.taldania.model.po.property.PropertyRoomElemeterDetailPo
import com.pelralia.taldania.model.po.property.PropertyRoomListPo
import com.pelralia.taldania.model.po.property.PropertyRoomPagePo
import com.pelralia.taldania.model.po.property.PropertyRoomPo
import com.pelralia.taldania.model.po.property.PropertyRoomToPayPo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo
import com.pelralia.taldania.ui.property.vm.ProtectPowerEnum

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton every caller receives this same instance, which holds nothing but the injected
 * service, so concurrent coroutines can call its methods independently.
 */
@Singleton
class PropertyBuz @Inject constructor(
    private val propertyApiService: PropertyApiService,
) : BaseBuz() {
    //物业首页接口
    suspend fun propertyOverview(communityId: String?): PropertyOverviewPo {
        // communityId is forwarded as given, so a null reaches the service here instead of being
        // replaced with "" as in most methods below.
        val response = propertyApiService.propertyOverview(communityId)
        // The identity lambda hands back the parsed payload unchanged, typed as
        // PropertyOverviewPo.
        return parseR(response) { it }
    }

    //房间管理接口
    suspend fun propertyRoomList(
        isPrepay: Boolean,
        communityId: String?,
        pageNum: Int,
        pageSize: Int = 20
    ): PropertyRoomListPo {
        // The flag becomes the mode string the endpoint expects: isPrepay = true sends "PREPAID"
        // and false sends "POST_PAID", with 20 rows per page unless the caller overrides pageSize.
        val response = propertyApiService.propertyRoomList(
            communityId,
            if (isPrepay) "PREPAID" else "POST_PAID", pageNum, pageSize
        )
        return parseR(response) { it }
    }

    /**
     * 按关键字搜索房间
     */
    suspend fun propertyRoomSearch(
        phoneOrRoomNumber: String?,
        communityId: String?,
        pageNum: Int = 1,
        pageSize: Int = 5000
    ): ArrayList<PropertyRoomPo> {
        val response =
            propertyApiService.propertyRoomSearch(phoneOrRoomNumber, communityId, pageSize, pageNum)
        // This overload uses a named converter instead of the identity lambda to turn the response
        // into the room list.
        return parseR(response, PropertyBuzPropertyRoomSearch2)
    }

    /**
     * 缴费记录接口
     */
    suspend fun propertyofflinepayRecords(
        communityId: String?,
        start: String?,
        end: String?,
        areaId: String?,
        paymentType: String?,
        pageNum: Int,
        pageSize: Int = 20,
        searchContent: String? = null,
    ): PropertyOfflinePaymentHistoryPo {
        // Only communityId is defaulted to ""; the date range, area, payment type and
        // searchContent may all reach the service as null.
        val response = propertyApiService.propertyOfflinePaymenHistory(
            communityId ?: "",
            start,
            end,
            areaId,
            paymentType,
            pageNum,
            pageSize,
            searchContent
        )
        return parseR(response) { it }
    }

    /**
     * 缴费记录接口,统计数量
     */
    suspend fun propertyofflinepayRecordsStat(
        communityId: String?,
        start: String?,
        end: String?,
        areaId: String?,
        paymentType: String?,
        searchContent: String? = null
    ): String {
        // It takes the same filters as propertyofflinepayRecords but no paging, and returns the
        // statistic as a plain String.
        val response = propertyApiService.propertyOfflinePaymenHistoryStat(
            communityId ?: "",
            start,
            end,
            areaId,
            paymentType,
            searchContent
        )
        return parseR(response) { it }
    }

    suspend fun propertyToPay(roomId: String?): PropertyRoomToPayPo {
        // A null roomId is sent as "".
        val response = propertyApiService.propertyRoomToPay(roomId ?: "")
        return parseR(response) { it }
    }


    /**
     * 线下预付费缴费接口
     */
    suspend fun propertyPrepay(roomId: String?, amount: String?) {
        // amount is passed without a default, and the parsed value is dropped, so the caller gets
        // no payload back.
        val response = propertyApiService.propertyPrePaidOfflinePay(roomId ?: "", amount)
        parseR(response) { it }
    }


    /**
     * 线下后付费缴费接口
     */
    suspend fun propertyPostpay(roomId: String?) {
        // Unlike the prepaid call, only a room id is sent, and the parsed value is dropped.
        val response = propertyApiService.propertyPostPaidOfflinePay(roomId ?: "")
        parseR(response) { it }
    }

    /**
     * 后付费缴单笔账单
     *
     * @param roomId        房间ID
     * @param year          缴费年度
     * @param billId        缴费账单ID
     */
    suspend fun propertyPostpaySingle(roomId: String?, year: String?, billId: String?) {
        // Each of the three ids is sent as "" when null.
        val response =
            propertyApiService.propertyPostPaidOfflinePaySingle(roomId ?: "", year ?: "", billId ?: "")
        parseR(response) { it }
    }


    suspend fun propertyRoomPage(
        communityId: String?,
        communityAreaId: String?,
        status: String?,
        breakGateStatus: String?,
        pageNum: Int,
        pageSize: Int = 20,
        name: String? = null,
    ): ArrayList<PropertyRoomPagePo> {
        // No argument is defaulted here; name is null unless the caller passes one.
        val response = propertyApiService.propertyRoomPage(
            communityId,
            communityAreaId,
            status,
            breakGateStatus,
            pageNum,
            pageSize,
            name
        )
        return parseR(response) { it }
    }


    suspend fun propertyRoomSearch(
        communityId: String?,
        search: String?,
    ): ArrayList<PropertyRoomPo> {
        // This overload is told apart from the earlier search by its parameter list (communityId
        // then search) and passes no paging values.
        val response = propertyApiService.propertyRoomSearch(search, communityId)
        return parseR(response, PropertyBuzPropertyRoomSearch4)
    }

    suspend fun propertyRoomDetail(id: String?): PropertyRoomDetailPo {
        // A null id is sent as "".
        val response = propertyApiService.propertyRoomDetail(id ?: "")
        return parseR(response) { it }
    }

    suspend fun propertyRoomElemeterDetail(id: String?): PropertyRoomElemeterDetailPo {
        // Same pattern as propertyRoomDetail but for the room's electric meter endpoint.
        val response = propertyApiService.propertyRoomElectricMeterDetail(id ?: "")
        return parseR(response) { it }
    }

    suspend fun propertyBindHouseHolder(
        phone: String?,
        name: String?,
        roomId: String?,
        time: String?
    ): Any? {
        // Arguments go in the order phone, name, roomId, time, each replaced with "" when null.
        val response = propertyApiService.propertyRoomBind(
            phone ?: "", name ?: "", roomId ?: "", time ?: ""
        )
        return parseR(response) { it }
    }

    suspend fun propertyTransactionInfo(
        roomId: String?,
        year: String?,
        pageNum: Int,
        pageSize: Int = 20
    ): TransactionPoWrapper {
        // roomId and year are sent as "" when null, with 20 rows per page unless overridden.
        val response = propertyApiService.propertyTransaction(roomId ?: "", year ?: "", pageNum, pageSize)
        return parseR(response) { it }
    }

    suspend fun propertyTransactionHistory(
        roomId: String?,
        year: String?,
        pageNum: Int,
        pageSize: Int = 20,
        isBill: Boolean = false
    ): TransactionPoWrapper {
        // isBill picks the second history endpoint, whose list is wrapped with its size as total.
        // Both branches send the same arguments, with nulls replaced by "".
        if(isBill){
            val response = propertyApiService.propertyTransactionHistory2(roomId ?: "", year ?: "",pageNum, pageSize)
            // A named converter builds the TransactionPoWrapper here, where the other branch uses
            // the identity lambda.
            return parseR(response, PropertyBuzPropertyTransactionHistory2)
        }else {
            val response = propertyApiService.propertyTransactionHistory(roomId ?: "", year ?: "", pageNum, pageSize)
            return parseR(response) { it }
        }
    }

    suspend fun propertyTransactionHistoryStat(
        roomId: String?,
        year: String?,
    ): BuyElectricHistoryStatVo {
        val response = propertyApiService.propertyTransactionHistoryStat(roomId ?: "", year ?: "")
        // A named converter produces the BuyElectricHistoryStatVo from the response.
        return parseR(response, PropertyBuzPropertyTransactionHistoryStat2)
    }

    suspend fun propertyUpdateHouseHolder(
        phone: String?,
        name: String?,
        roomId: String?,
        time: String?
    ): Any? {
        // Here roomId is sent first, even though the method's parameters begin with phone; the
        // bind call above uses a different order.
        val response = propertyApiService.propertyHouseholderUpdate(
            roomId ?: "", phone ?: "", name ?: "", time ?: ""
        )
        return parseR(response) { it }
    }

    suspend fun propertyUnbindHouseHolder(roomId: String?): Any? {
        // A null roomId is sent as "", and whatever parseR yields is returned as Any?.
        val response = propertyApiService.propertyRoomUnbind(roomId ?: "")
        return parseR(response) { it }
    }

    suspend fun propertyHouseHolderHistory(roomId: String?): ArrayList<PropertyHouseholderHisPo> {
        // The householder history comes back as a list under the identity mapping.
        val response = propertyApiService.propertyHouseholderHis(roomId ?: "")
        return parseR(response) { it }
    }

    suspend fun propertyProtectPowerScheme(
        roomId: String?,
        protectpower: ProtectPowerEnum,
        degree: Float? = null,
        day: Int? = null
    ) {
        // The enum's value is sent, and day goes before degree in the call; a missing number stays
        // null instead of becoming "", while day = 7 is sent as "7" and degree = 1.5f as "1.5".
        val response = propertyApiService.propertyProtectPowerScheme(
            roomId ?: "", protectpower.value,
            day?.toString(), degree?.toString()
        )
        parseR(response) { it }
    }

    suspend fun transformAmountAndDegree(
        roomId: String?, amount: String?, moneyToElectric: Boolean
    ): String {
        // moneyToElectric picks the direction of the conversion, and the converted figure comes
        // back as a String.
        val response = propertyApiService.buyElectricCalc(roomId ?: "", amount ?: "", moneyToElectric)
        return parseR(response) { it }
    }


    suspend fun buyElemeterStat(roomId: String?): MeterStatPo {
        // Returns the meter statistics for the room, with a null roomId sent as "".
        val response = propertyApiService.buyElecStat(roomId ?: "")
        return parseR(response) { it }
    }

    suspend fun buyElec(roomId: String?, amount: String?, elec: String?): Boolean {
        // Only roomId is defaulted; amount and elec may be null, and the parsed value is returned
        // as a Boolean.
        val response = propertyApiService.buyElec(roomId ?: "", amount, elec)
        return parseR(response) { it }
    }

    suspend fun propertyTariffScheme(
        roomId: String?,
        isPrepay: String?,
        tariffSchemeId: String?
    ) {
        // isPrepay is a String here and is forwarded without a default, while roomId and
        // tariffSchemeId become "" when null.
        val response = propertyApiService.propertyTariffScheme(
            roomId ?: "", isPrepay, tariffSchemeId ?: ""
        )
        parseR(response) { it }
    }

    suspend fun propertySchemeList(
        communityId: String?,
        fixedMode: Boolean?, pageNum: Int, pageSize: Int
    ): ArrayList<LandlordBillSchemeUpdateParam> {
        // fixedMode is a nullable Boolean and is forwarded as given, so null is passed on
        // unchanged.
        val response = propertyApiService.propertySchemeList(
            communityId ?: "",
            fixedMode, pageNum, pageSize
        )
        return parseR(response, PropertyBuzPropertySchemeList2)
    }

    suspend fun propertyAnnouncement(
        communityId: String?,
        pageNum: Int,
        pageSize: Int
    ): ArrayList<AnnouncementPo> {
        // communityId is forwarded without defaulting to "".
        val response = propertyApiService.propertyAnnouncement(communityId, pageNum, pageSize)
        return parseR(response) { it }
    }

    suspend fun propertyAnnouncementAdd(
        communityId: String?,
        communityAreaId: String?,
        communityBuildingId: String?,
        notifyUserType: String?,
        title: String?,
        content: String?,
    ) {
        // All six fields are forwarded as given, including nulls, and the parsed value is dropped.
        val response = propertyApiService.propertyAnnouncementAdd(
            communityId,
            communityAreaId,
            communityBuildingId,
            notifyUserType,
            title,
            content
        )
        parseR(response) { it }
    }

}
