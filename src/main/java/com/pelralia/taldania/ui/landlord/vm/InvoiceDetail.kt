/*
 * Holds one invoice application with the payer's tax, bank and contact details and its transaction
 * ID.
 */
package com.pelralia.taldania.ui.landlord.vm

/**
 * Only rejectMsg and invoiceHandleTime may be null, so every other field must be supplied.
 */
data class InvoiceDetail(
    val id: String,
    val payUserId: String,
    val invoiceType: Int,//发票类型
    val invoiceNumber: String,//纳税人识别号
    val invoiceTitle: String,//发票抬头
    val openingBank: String,//开户行/开户银行账号
    val bankCard: String,//银行卡号
    val phone: String,//电话号码
    val emailAddress: String,//电子邮箱
    val enterpriseAddress: String,//注册地址
    val traNo: String,//交易ID
    val enableInvoicing: Int,//是否可以开票
    val rejectMsg: String?,
    val applyInvoiceTime: Long,
    val invoiceHandleTime: Long?
)
