package com.pelralia.taldania.model.vo

//列表中某项的Vo对象
class FormKeyEntryVo(key: String, var value: String?, var hint:String?,var redStarFlag: Boolean=false) :
    BaseFormVo(key)
