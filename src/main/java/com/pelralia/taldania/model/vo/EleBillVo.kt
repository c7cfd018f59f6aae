/*
 * Holds one bill's month label, amount, update time and paid-status flag.
 */
package com.pelralia.taldania.model.vo

import java.util.Date

class EleBillVo(
    var month:String,
    var amount:Float,
    var updateTime:Date,
    var billStatus : Boolean,//true是已缴，false是未缴
)
