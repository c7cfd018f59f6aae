package com.pelralia.taldania.model.vo

/**
 * @description 房屋搜索vo
 */
data class RoomVo(
        var id : String, //房间id
        var location : String,//房间的地址
        var user : String, //住户人
        var status : String, //居住状态
        var statusName : String, //居住状态文本
        var switchoff : String, //设备电提和拉闸
        var switchOffName : String,//设备电提和拉闸的文本
        var deviceId : String,        //设备id
        var roomName : String         //完整房间名
)
