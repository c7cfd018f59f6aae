/*
 * Empty abstract base that lets pay-mode headers and entries share one list type.
 */
package com.pelralia.taldania.model.vo.property

open abstract class BaseFeePlanPayModeVo {
}
