/*
 * Returns the given number unchanged, or the Float 0.0f when it is null; for example, an Int 12
 * stays 12.
 */
package com.pelralia.taldania.buz

/**
 * 购电计算：数据为空时返回 0
 */
internal object LandlordBuzBuyElecCalc2 : (Number?) -> Number {
    override fun invoke(number: Number?): Number = number ?: 0.0f
}
