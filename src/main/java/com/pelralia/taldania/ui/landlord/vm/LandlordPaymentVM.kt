/*
 * Exposes payment, invoice and device-installation calls to the landlord screens. Each method
 * hands its arguments to the injected PaymentBuz inside doLaunch, then stores the outcome in a
 * paired LiveData field that the UI observes. Each method and its field form an independent pair
 * that shares no state with the others, so the calls may be made in any order. Because each
 * LiveData write comes after the suspending call, a call that throws leaves its field unchanged;
 * deleteInvoiceMsg is the exception, as it catches the error itself.
 */
package com.pelralia.taldania.ui.landlord.vm

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.adapter.OrderDetail
import com.pelralia.taldania.adapter.OrderList
import com.pelralia.taldania.adapter.TicketDetail
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.PaymentBuz

import javax.inject.Inject

class LandlordPaymentVM @Inject constructor(private val paymentBuz: PaymentBuz) : BaseViewModel() {

    // 查询设备安装列表
    val deviceInstallationData = MutableLiveData<ArrayList<DeviceInstallation>>()
    /**
     * With all defaults, a call asks for page 1 with up to 999 rows and passes every filter as an
     * empty string, so callers name only the filters they need.
     */
    fun deviceInstallationPage(
        pageNum: Int = 1,
        pageSize: Int = 999,
        deviceCode: String = "",
        deviceName: String = "",
        productType: String = "",
        propertyCompanyId: String = "",
        communityName: String = "",
        communityId: String = "",
        areaId: String = "",
        buildingId: String = "",
        room: String = "",
        startInstall: String = "",
        endInstall: String = "",
        startExpiration: String = "",
        endExpiration: String = "",
        enableBlock: String = "",
        accountId: String = "",
        customerType: String = ""
    ) {
        doLaunch {
            paymentBuz.deviceInstallationPage(
                pageNum = pageNum,
                pageSize = pageSize,
                deviceCode = deviceCode,
                deviceName = deviceName,
                productType = productType,
                propertyCompanyId = propertyCompanyId,
                communityName = communityName,
                communityId = communityId,
                areaId = areaId,
                buildingId = buildingId,
                room = room,
                startInstall = startInstall,
                endInstall = endInstall,
                startExpiration = startExpiration,
                endExpiration = endExpiration,
                enableBlock = enableBlock,
                accountId = accountId,
                customerType = customerType
            ).apply {
                // Inside apply the receiver is the returned result, so this stores that result's
                // list property rather than the whole result object.
                deviceInstallationData.value = list
            }
        }
    }

    // 租购价格列表
    val queryPayRuleRecordListData = MutableLiveData<ArrayList<PayRuleRecord>>()
    fun queryPayRuleRecordList() {
        doLaunch {
            val data = paymentBuz.queryPayRuleRecordList()
            queryPayRuleRecordListData.value = data
        }
    }

    // 获取云扫码结果
    var wxTradeData = MutableLiveData<Any>()
    fun wxTrade(tradNo: String, code: String) {
        doLaunch {
            paymentBuz.wxTrade(tradNo, code)
            // The value returned by wxTrade is discarded and Unit is posted only as a completion
            // signal, so observers should react to the emission itself and not read its value.
            wxTradeData.value = Unit
        }
    }

    // 获取已申请开票交易流水号list
    var queryUserApplyInvoiceMsgData = MutableLiveData<ArrayList<TicketDetail>>()
    fun queryUserApplyInvoiceMsg() {
        doLaunch {
            val data = paymentBuz.queryUserApplyInvoiceMsg()
            queryUserApplyInvoiceMsgData.value = data
        }
    }

    // 按交易流水号查询开票信息
    var queryApplyInvoiceMsgByTraNoMsgData = MutableLiveData<InvoiceDetail>()
    fun queryApplyInvoiceMsgByTraNo(traNo: String) {
        doLaunch {
            val data = paymentBuz.queryApplyInvoiceMsgByTraNo(traNo)
            queryApplyInvoiceMsgByTraNoMsgData.value = data
        }
    }

    // 补缴时查询
    var repaymentData = MutableLiveData<Any>()
    fun repayment(traNo: String) {
        doLaunch {
            // The repayment result is posted untyped as Any, so observers must cast it to whatever
            // type PaymentBuz returns.
            val value = paymentBuz.repayment(traNo)
            repaymentData.value = value
        }
    }

    // 新增或修改开票信息
    var addOrUpdateInvoiceData = MutableLiveData<Any>()
    fun addOrUpdateInvoice(
        id: String,
        invoiceType: String,
        invoiceNumber: String,
        invoiceTitle: String,
        phone: String,
        emailAddress: String,
        openingBank: String,
        bankCard: String,
        enterpriseAddress: String
    ) {
        doLaunch {
            paymentBuz.addOrUpdateInvoice(
                id, invoiceType, invoiceNumber, invoiceTitle, phone, emailAddress, openingBank,
                bankCard, enterpriseAddress
            )
            // As with wxTrade, only Unit is posted, so observers learn that the save returned but
            // get no saved record or id back.
            addOrUpdateInvoiceData.value = Unit
        }
    }

    // 预付之支付
    val prepaidPayData = MutableLiveData<Any>()
    fun prepaidPay(
        codeList: String,
        deviceNum: Int,
        enableAll: Boolean,
        ruleId: String,
        remark: String,
        payMethod: String
    ) {
        doLaunch {
            paymentBuz.prepaidPay(
                codeList,
                deviceNum,
                enableAll,
                ruleId,
                remark,
                payMethod
            ).apply {
                // Whatever prepaidPay returns is posted unchanged as Any, so observers must cast
                // it to the type PaymentBuz produces.
                prepaidPayData.value = this
            }
        }
    }

    // 查询所有交易流水
    val transactionPageData = MutableLiveData<OrderList>()
    /**
     * pageSize sits between required parameters, so a caller who keeps the default of 20 must pass
     * traNo and every later argument by name.
     */
    fun transactionPage(
        pageNum: Int,
        pageSize: Int = 20,
        traNo: String,
        traStatus: String,
        terminalType: String,
        phone: String,
        distributorId: String,
        enableInvoicing: String,
        startDate: String,
        endDate: String
    ) {
        doLaunch {
            paymentBuz.transactionPage(
                pageNum, pageSize, traNo,
                traStatus, terminalType, phone, distributorId,
                enableInvoicing, startDate, endDate
            ).apply {
                transactionPageData.value = this
            }
        }
    }

    // 交易流水详情
    val transactionDetailData = MutableLiveData<OrderDetail>()
    fun transactionDetail(traNo: String) {
        doLaunch {
            // The detail for one traNo replaces any earlier detail in the field, so a screen
            // showing several transactions must request and read them one at a time.
            paymentBuz.transactionDetail(traNo).apply {
                transactionDetailData.value = this
            }
        }
    }

    // 申请开票(一个)
    val applyInvoiceData = MutableLiveData<Any>()
    fun applyInvoice(traNo: String, taxId: String) {
        doLaunch {
            paymentBuz.applyInvoice(traNo, taxId).apply {
                applyInvoiceData.value = this
            }
        }
    }

    // 删除发票信息
    val deleteInvoiceMsgData = MutableLiveData<Any>()
    fun deleteInvoiceMsg(id: String,context: Context) {
        doLaunch {
            // Unlike the other methods, this one catches failures locally. The exception message
            // is shown as a short Toast through the passed Context, and deleteInvoiceMsgData is
            // not updated, so its observers receive nothing when the delete fails.
            try {
                paymentBuz.deleteInvoiceMsg(id).apply {
                    deleteInvoiceMsgData.value = this
                }
            } catch (e: Exception) {
                // The Context comes from the caller, so it must still be usable when the coroutine
                // finishes, which may be after the delete request returns.
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 查询折扣以及折扣价格
    val queryDiscountPointsData = MutableLiveData<Any>()
    fun queryDiscountPoints() {
        doLaunch {
            paymentBuz.queryDiscountPoints().apply {
                queryDiscountPointsData.value = this
            }
        }
    }

    // 查询单据状态
    var billStatusQueryData = MutableLiveData<Any>()
    fun billStatusQuery(traNo: String) {
        doLaunch {
            // Each call overwrites the previous status, so when the method is called repeatedly to
            // poll, the field holds only the latest result.
            paymentBuz.billStatusQuery(traNo).apply {
                billStatusQueryData.value = this
            }
        }
    }
}
