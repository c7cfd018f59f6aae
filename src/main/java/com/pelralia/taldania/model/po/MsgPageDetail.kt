package com.pelralia.taldania.model.po

/**
 * Times are plain nullable strings, and pushTime and pushTimeStr both hold push times.
 */
data class MsgPageDetail(

    val id :String?,//消息中心id
    val accountTypes :String?,
    val version :String?,//客户端版本
    val content :String?,//消息内容
    val state :String?,
    val pushStatus :String?,//推送状态
    val pushTime :String?,//推送时间
    val createTime :String?,//创建时间
    val startTime : String?,//有效期开始时间
    val endTime :String?,//有效期结束时间
    val pushTimeStr :String?,//推送时间

    )
