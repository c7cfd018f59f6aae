package com.pelralia.taldania.model.vo

//列表的某个组别
class FormHeadVo(key: String): BaseFormVo(key)
