package com.pelralia.taldania.model.po.user

/**
 * 物业缴费历史-已成功缴纳-列表:账单明细
 */
data class UserBillPropertyBillDetailPo (

    /***
     * 缴费小区编号
     */
    val communityId : String?,
    /***
     * 楼栋号
     */
    val buildingId : String?,
    /***
     * 区号
     */
    val areaId : String?,
    /***
     * 楼栋名
     */
    val buildingName : String?,
    /***
     * 区名
     */
    val areaName : String?,
    /***
     * 物业公司编号
     */
    val propertyCompanyId : String?,
    /***
     * 支付方式
     */
    val payMethod : String?,
    /***
     * 公司名
     */
    val companyName : String?,
    /***
     * 小区
     */
    val communityName : String?,
    /***
     * RoomId
     */
    val roomId : String?,
    /***
     * 房间号
     */
    val roomNumber : String?,
    /***
     * 业主名
     */
    val userName : String?,
    /***
     * 电话
     */
    val phone : String?,
    /***
     * 客户ID
     */
    val userId : String?,
    /***
     * 缴费金额
     */
    val amount : Float?,
    /***
     * 创建时间
     */
    val createTime : String?,
    /***
     * 最后更新时间
     */
    val updateTime: String?,
    /***
     * 支付时间
     */
    val paymentTime: String?,
    /***
     * 缴费状态
     */
    val billStatus : Boolean?,
    val id : String?,
    /***
     * 缴费月份
     */
    val month : String?,
    /***
     * 缴费年份
     */
    val year : Int?,
    /***
     * 交易号
     */
    val traNo : String?

)
