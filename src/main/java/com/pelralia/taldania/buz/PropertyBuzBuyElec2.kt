/*
 * Lambda that hands back its nullable Boolean argument unchanged, including null.
 */
package com.pelralia.taldania.buz

val PropertyBuzBuyElec2 = { it: Boolean? ->
    it
}
