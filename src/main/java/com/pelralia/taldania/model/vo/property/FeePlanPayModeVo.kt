/*
 * Selectable pay-mode entry with an Int name, a string value and a selection flag that starts
 * unselected.
 */
package com.pelralia.taldania.model.vo.property

data class FeePlanPayModeVo(var name: Int, var value: String, var isSelect: Boolean = false) : BaseFeePlanPayModeVo()
