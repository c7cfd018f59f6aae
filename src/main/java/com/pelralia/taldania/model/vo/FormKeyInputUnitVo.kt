/*
 * Form input row Vo with a unit label; defaults are focusable true, maxSize 0 and format string.
 */
package com.pelralia.taldania.model.vo

class FormKeyInputUnitVo(
    key: String,
    var value: String?,
    var hint: String?,
    var redStarFlag: Boolean = false,
    var unit:String,
    var focusable:Boolean=true,
    var maxSize: Int = 0, //有些需要输入有最大输入长度
    var formate:String="string" //格式，默认string
) : BaseFormVo(key)
