/*
 * Header item for a pay-mode group, carrying only an Int name.
 */
package com.pelralia.taldania.model.vo.property

data class FeePlanPayModeHeadVo(val name: Int) : BaseFeePlanPayModeVo()
