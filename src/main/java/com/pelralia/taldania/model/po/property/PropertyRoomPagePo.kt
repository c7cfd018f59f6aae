package com.pelralia.taldania.model.po.property

/**
 * 房间分页列表中的单个房间
 */
data class PropertyRoomPagePo constructor(val id:String?,
                                          val area: String?,    //所属区域
                                          val name: String?,    // 地址
                                          val householder: String?,     // 业主名称
                                          val electricBreakGate: String?,//断电时间
                                          val electricStatus: String?,//电费状态
                                          val createTime: String?,      //    开通时间
                                          val balance: String?, //剩余电费
                                          val roomStatusName: String?,  //房间状态
                                          val electricMaterStateName: String?,  //房间用电总表状态
                                          val deviceId: String?,
                                          var buildingName: String? ,
                                          val deviceStatusName: String?, //设备状态
                                          val deviceStatus: String?     //设备状态
)
