/*
 * Holds one order: its trade number, amount, unit price, discounts, times, payer, status, the
 * devices it covers and the invoicing details.
 */
package com.pelralia.taldania.adapter

/**
 * Nullable fields may be absent, ruleDesc falls back to an empty string when not passed, and
 * deviceList may be null rather than empty.
 */
class OrderDetail(val id:String, val deviceNum:Int, val traNo:String, val amount:Double,
                  val year:Int, val unitPrice:Double, val ruleDesc:String?= "", val discountPoints:Double, val userDiscountPoints:Double, val createTime:Long, val expireTime:Long?, val traTime:Long?, val updateTime:Long?, val remark:String,
                  val traStatus:String, val failMsg:String?, val terminalType:String, val payMethod:String, val payUserId:String,
                  val payUserName:String, val payUserPhone:String, val distributorName:String?, val deviceList:ArrayList<DeviceInfo>?, val enableAccounting:Boolean,
                  val enableInvoicing:Int, val rejectMsg:String?, val taxId:String?, val invoiceType:String?, val invoiceNumber:String?,
                  val invoiceTitle:String?, val applyPhone:String?, val emailAddress:String?, val openingBank:String?, val bankCard:String?,
                  val enterpriseAddress:String?, val subOpenId:String?)
