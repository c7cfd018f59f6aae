package com.pelralia.taldania.model.vo

//添加列表项的Vo
class FormAddVo(key: String): BaseFormVo(key)
