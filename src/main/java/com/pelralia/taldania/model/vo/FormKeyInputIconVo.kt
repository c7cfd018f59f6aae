package com.pelralia.taldania.model.vo

import com.pelralia.taldania.R

//列表的某一项，输入内容，有个图标按钮
class FormKeyInputIconVo(
    key: String,
    var value: String?,
    var hint: String?,
    var redStarFlag: Boolean = false,
    var iconId: Int = R.mipmap.navi_icon_scancode,
    var onlyShowContent:Boolean=false, //是否只显示输入内容，不可编辑
    var maxSize: Int = 0, //有些需要输入有最大输入长度
) : BaseFormVo(key)
