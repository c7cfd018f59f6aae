package com.pelralia.taldania.model.vo

/**
 * One row of a form list (FormAdapter); key is the row's label.
 */
open class BaseFormVo(val key: String)
