/*
 * Wraps the payment, transaction and invoice endpoints of ApiService as suspend calls for device
 * installations, pay rules, prepaid orders, transactions and invoices. Each method makes one
 * ApiService request, sometimes after building a Gson JsonObject body, and passes the response to
 * parseR from BaseBuz together with a lambda. Most lambdas return their argument unchanged, so the
 * method returns whatever value parseR hands over; wxTrade and addOrUpdateInvoice use empty blocks
 * and return Unit. The class keeps no mutable state, and the @Singleton annotation asks the
 * injector for one shared instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.adapter.OrderDetail
import com.pelralia.taldania.adapter.OrderList
import com.pelralia.taldania.adapter.TicketDetail
import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.http.LandlordApiService
import com.pelralia.taldania.http.UserApiService
import com.pelralia.taldania.ui.landlord.vm.DeviceInstallationList
import com.pelralia.taldania.ui.landlord.vm.InvoiceDetail
import com.pelralia.taldania.ui.landlord.vm.PayRuleRecord
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentBuz @Inject constructor(
    private val userApiService: UserApiService,
    private val apiService: ApiService,
    private val landlordApiService: LandlordApiService
) : BaseBuz() {
    /**
     * Every nullable filter is turned into an empty string before the request, so a null argument
     * and an omitted one both send "". For example, deviceName = null sends deviceName = "".
     * pageSize defaults to 999, so a caller that passes no paging gets page 1 with up to 999 rows.
     */
    suspend fun deviceInstallationPage(
        pageNum: Int = 1,
        pageSize: Int = 999,
        deviceCode: String? = "",
        deviceName: String? = "",
        productType: String? = "",
        propertyCompanyId: String? = "",
        communityName: String? = "",
        communityId: String? = "",
        areaId: String? = "",
        buildingId: String? = "",
        room: String? = "",
        startInstall: String? = "",
        endInstall: String? = "",
        startExpiration: String? = "",
        endExpiration: String? = "",
        enableBlock: String? = "",
        accountId: String? = "",
        customerType: String? = ""
    ): DeviceInstallationList {
        return parseR(
            apiService.deviceInstallationPage(
                pageNum = pageNum,
                pageSize = pageSize,
                deviceCode = deviceCode ?: "",
                deviceName = deviceName ?: "",
                productType = productType ?: "",
                propertyCompanyId = propertyCompanyId ?: "",
                communityName = communityName ?: "",
                communityId = communityId ?: "",
                areaId = areaId ?: "",
                buildingId = buildingId ?: "",
                room = room ?: "",
                startInstall = startInstall ?: "",
                endInstall = endInstall ?: "",
                startExpiration = startExpiration ?: "",
                endExpiration = endExpiration ?: "",
                enableBlock = enableBlock ?: "",
                accountId = accountId ?: "",
                customerType = customerType ?: ""
            )
        ) {
            // Identity block: the DeviceInstallationList comes straight from parseR.
            it
        }
    }

    suspend fun queryPayRuleRecordList(): ArrayList<PayRuleRecord> {
        return parseR(
            apiService.queryPayRuleRecordList()
        ) {
            it
        }
    }

    suspend fun wxTrade(tradNo: String?, code: String?) {
        // The empty block drops the value given by parseR, so callers get no data back from this
        // call.
        parseR(apiService.wxTrade(tradNo, code)) {
        }
    }

    suspend fun addOrUpdateInvoice(
        id: String?,
        invoiceType: String?,
        invoiceNumber: String?,
        invoiceTitle: String?,
        phone: String?,
        emailAddress: String?,
        openingBank: String?,
        bankCard: String?,
        enterpriseAddress: String?
    ) {
        // Gson's addProperty stores a null String as JsonNull, so the body keeps all nine keys
        // even when arguments are null.
        val jsonBody = JsonObject()
        jsonBody.addProperty("id", id)
        jsonBody.addProperty("invoiceType", invoiceType)
        jsonBody.addProperty("invoiceNumber", invoiceNumber)
        jsonBody.addProperty("invoiceTitle", invoiceTitle)
        jsonBody.addProperty("phone", phone)
        jsonBody.addProperty("emailAddress", emailAddress)
        jsonBody.addProperty("openingBank", openingBank)
        jsonBody.addProperty("bankCard", bankCard)
        jsonBody.addProperty("enterpriseAddress", enterpriseAddress)
        parseR(apiService.addOrUpdateInvoice(jsonBody)) {
        }
    }

    suspend fun queryUserApplyInvoiceMsg(): ArrayList<TicketDetail> {
        return parseR(
            apiService.queryUserApplyInvoiceMsg()
        ) {
            it
        }
    }

    suspend fun queryApplyInvoiceMsgByTraNo(traNo: String?): InvoiceDetail {
        return parseR(
            apiService.queryApplyInvoiceMsgByTraNo(traNo)
        ) {
            it
        }
    }

    /**
     * The declared result is Any?, so callers must cast or ignore whatever parseR yields.
     */
    suspend fun repayment(traNo: String?): Any? {
        return parseR(
            apiService.repayment(traNo)
        ) {
            it
        }
    }

    suspend fun prepaidPay(
        codeList: String?,
        deviceNum: Int,
        enableAll: Boolean,
        ruleId: String?,
        remark: String?,
        payMethod: String?
    ): Any? {
        // The request key for codeList is "codes", not the parameter name. deviceNum and enableAll
        // are added as JSON number and boolean primitives.
        val jsonBody = JsonObject()
        jsonBody.addProperty("codes", codeList)
        jsonBody.addProperty("deviceNum", deviceNum)
        jsonBody.addProperty("enableAll", enableAll)
        jsonBody.addProperty("ruleId", ruleId)
        jsonBody.addProperty("remark", remark)
        // terminalType is always the fixed string "APP" and is not taken from the caller.
        jsonBody.addProperty("terminalType","APP")
        jsonBody.addProperty("payMethod", payMethod)
        return parseR(
            apiService.prepaidPay(jsonBody)
        ) {
            it
        }
    }

    /**
     * pageNum has no default but pageSize does, and the parameters after pageSize do not. A caller
     * who wants the default of 20 must therefore name the later arguments.
     */
    suspend fun transactionPage(
        pageNum: Int,
        pageSize: Int = 20,
        traNo: String?,
        traStatus: String?,
        terminalType: String?,
        phone: String?,
        distributorId: String?,
        enableInvoicing: String?,
        startDate: String?,
        endDate: String?
    ): OrderList {
        // Arguments are passed by position, unlike deviceInstallationPage, so their order must
        // match the ApiService method. Nullable filters also go through unchanged instead of being
        // coalesced to "".
        return  parseR(
            apiService.transactionPage(
                pageNum,
                pageSize,
                traNo,
                traStatus,
                terminalType,
                phone,
                distributorId,
                enableInvoicing,
                startDate,
                endDate
            )
        ){
            it
        }
    }

    suspend fun transactionDetail(traNo: String?): OrderDetail {
        return parseR(
            apiService.transactionDetail(traNo)
        ) {
            it
        }
    }

    /**
     * traNo and taxId go straight to ApiService.applyInvoice, and the result is returned as Any?.
     */
    suspend fun applyInvoice(traNo: String?, taxId: String?): Any? {
        return parseR(
            apiService.applyInvoice(traNo, taxId)
        ) {
            it
        }
    }

    suspend fun deleteInvoiceMsg(id: String?): Any? {
        return parseR(
            apiService.deleteInvoiceMsg(id)
        ){
            it
        }
    }

    /**
     * This call takes no arguments, and whatever parseR yields is returned untyped.
     */
    suspend fun queryDiscountPoints(): Any? {
        return parseR(
            apiService.queryDiscountPoints()
        ){
            it
        }
    }

    /**
     * Each call makes one request for the given traNo.
     */
    suspend fun billStatusQuery(traNo: String?): Any? {
        return parseR(
            apiService.billStatusQuery(traNo)
        ){
            it
        }
    }
}
