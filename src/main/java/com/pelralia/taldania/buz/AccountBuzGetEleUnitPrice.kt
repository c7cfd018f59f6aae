package com.pelralia.taldania.buz

/**
 * 获取电费单价
 */
object AccountBuzGetEleUnitPrice : (Double) -> Double by { it }
