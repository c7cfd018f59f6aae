/*
 * Form row Vo with value, hint and button text, plus data of any type T.
 */
package com.pelralia.taldania.model.vo

class FormKeyValueWithButtonVo<T>(
    key: String,
    var value: String?,
    var hint: String?,
    var buttonText: String?,
    var data: T,
    var redStarFlag: Boolean = false
) : BaseFormVo(key)
