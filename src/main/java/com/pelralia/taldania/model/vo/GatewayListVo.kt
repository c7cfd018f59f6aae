/*
 * Holds one gateway row for a list, with raw online and status codes beside their display names;
 * the counts stay nullable, so a missing count is not shown as zero.
 */
package com.pelralia.taldania.model.vo

/**
 * Extends BaseGatewayListVo so it can sit in the same list as an AddGateWayListVo entry.
 */
class GatewayListVo(var code: String,//code
                    var name: String?,//name
                    var online: String,//在线情况
                    var status: String,//正常状态
                    var childCount: Int?,//子节点数目
                    var onlineCount: Int?,//在线数目
                    var switchoffCount: Int?,//断闸数目
                    var onlineName: String = "",//"在线"/"离线"
                    var statusName: String = "",//"正常"/"异常"
                    var faultCount: Int? = null,//故障数目
                    var id: String? = null,
                    var communicationCode: String? = null//通信code
): BaseGatewayListVo()
