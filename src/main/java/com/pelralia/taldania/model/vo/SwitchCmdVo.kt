/*
 * Pairs a visibility flag with an optional SwitchCMD, which defaults to null.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.utils.SwitchCMD

data class SwitchCmdVo (
    val isShow: Boolean,
    val switchCMD: SwitchCMD? = null
)
