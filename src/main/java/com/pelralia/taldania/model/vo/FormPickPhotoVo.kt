/*
 * Form row Vo holding two photo URLs with names; rightVisiable defaults to true.
 */
package com.pelralia.taldania.model.vo

class FormPickPhotoVo(
    key: String,
    var url1: String?,
    var url2: String?,
    var name1: String?,
    var name2: String?,
    //右边的占位布局是否显示
    var rightVisiable: Boolean=true
) : BaseFormVo(key)
