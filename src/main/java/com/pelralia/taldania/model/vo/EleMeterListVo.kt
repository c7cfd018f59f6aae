/*
 * Holds one electricity meter list row as a mutable BaseEleMeterListVo subtype.
 */
package com.pelralia.taldania.model.vo

class EleMeterListVo(
    var code: String,
    var elemeterName: String?,
    var userName: String?,
    var onlineFlag: String,
    var statusFlag: String,
    var onlineName: String="",
    var statusName: String="",
    var id: String?=null,
    var productType: String=""
) : BaseEleMeterListVo()
