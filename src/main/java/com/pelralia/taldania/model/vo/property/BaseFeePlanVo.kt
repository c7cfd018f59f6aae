/*
 * Empty abstract base that lets fee-plan headers and plans share one list type.
 */
package com.pelralia.taldania.model.vo.property

open abstract class BaseFeePlanVo {
}
