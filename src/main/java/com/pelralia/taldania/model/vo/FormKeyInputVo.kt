/*
 * Form input row Vo in which maxSize is nullable and isEnable defaults to true.
 */
package com.pelralia.taldania.model.vo

class FormKeyInputVo(
    key: String,
    var value: String?,
    var hint:String?,
    var redStarFlag: Boolean = false,
    var isEnable:Boolean=true,
    var maxSize: Int? = 0,
    var inputType: String = "", //输入的类型，主要用于软键盘输入类型
) : BaseFormVo(key)
