package com.pelralia.taldania.model.po.landlord

/**
description: 区间单价
 */
data class IntervalFee(
    val begin:Float?,
    val end:Float?
)
