/*
 * Chart point with one label and two series values that can be reassigned after construction.
 */
package com.pelralia.taldania.model.vo.user

class GraphVo(
        val x: String = "", //日期
        // 度数
        var elecY: Number = 0,
        // 费用
        var feeY: Number = 0
)
