/*
 * Form row Vo with key, optional value and hint, required star flag and icon.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.R

class FormKeyEntryIconVo(
    key: String,
    var value: String?,
    var hint: String?,
    var redStarFlag: Boolean=false,
    var iconId: Int = R.mipmap.navi_icon_scancode
) : BaseFormVo(key)
