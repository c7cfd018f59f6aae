/*
 * Returns the number unchanged, or 0.0 when it is given null.
 */
package com.pelralia.taldania.buz

internal object UserBuzGetBuyElectricCalc2 : (Number?) -> Number {

    override fun invoke(p1: Number?): Number {
        return p1 ?: 0.0
    }

}
