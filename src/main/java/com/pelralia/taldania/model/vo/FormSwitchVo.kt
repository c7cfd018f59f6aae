package com.pelralia.taldania.model.vo

//开关按钮项
class FormSwitchVo(key: String, var redStarFlag: Boolean = false, var state: Boolean = false): BaseFormVo(key)
