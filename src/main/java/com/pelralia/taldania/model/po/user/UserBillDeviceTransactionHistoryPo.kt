package com.pelralia.taldania.model.po.user

/**
 * @ClassName:        UserBillDeviceTransactionHistoryPo
 * @Description:    用户电费  缴费历史 实体类
 *
 */

data class UserBillDeviceTransactionHistoryPo constructor(
    val id: String?,
    //电Code
    val electricNumber: String?,
    val roomId: String?,
    //交易类型
    val traType: String?,
    //交易时间
    val traTime: String?,
    //交易状态
    val traStatus: String?,
   // 如果是退款状态需要一个退款详情
    val refundInfo: RefundInfo?,
    // 商户交易流水号
    val traNo: String?,
    // 第三方交易流水号
    val traId: String?,
    // 房间号
    val roomNumber: String?,
    // 幢号
    val  buildingName: String?,
    // 单元号
    val  areaName: String?,
    // 小区名称
    val   communityName: String?,
    // 手机号
    val  phone: String?,
    // 户主id
    val  userId: String?,

    //户主名称
    val  accountName: String?,
    //交易金额
    val  amount: String?,
    //开户时间
    val  createTime: String?,
    //最后一次的金额变更时间
    val  updateTime: String?,
    //付费方式
    val payMethod: String?,

    val deviceId: String?,
    val deviceCode: String?,


    val comment: String?,
    val billId: String?,

    /**
     * 年份
     */
    val year: Int?,
    /**
     * 物管ID
     */
    val propertyCompanyId: String?,
    /**
     * 操作人员
     */
    val operator: String?,
    /**
     * 操作者所在的租户
     */
    val tenant: String?,
    /**
     * 终端类型
     */
    val terminalType: String?,
    val errorMsg: String?,
    val ipAddress: String?,
    val buyElectric: Boolean?,
    val electric: String?,
    val canRefund: Boolean?,
    val transformerRate: Float?

)
