/*
 * Form row Vo with two hint and value pairs that share one unit label.
 */
package com.pelralia.taldania.model.vo

class FormKeyTwoInputUnitVo(
    key: String,
    var redStarFlag: Boolean = false,
    var hint1:String?,
    var value1: String?,
    var hint2:String?,
    var value2: String?,
    var unit:String
) : BaseFormVo(key)
