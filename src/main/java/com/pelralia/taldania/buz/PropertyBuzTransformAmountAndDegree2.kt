/*
 * Lambda that returns its nullable String argument unchanged, with no transformation.
 */
package com.pelralia.taldania.buz

val PropertyBuzTransformAmountAndDegree2 = { it: String? ->
    it
}
