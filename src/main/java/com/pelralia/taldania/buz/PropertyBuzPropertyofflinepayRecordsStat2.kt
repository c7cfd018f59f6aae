/*
 * Lambda that returns its nullable String argument unchanged, including null.
 */
package com.pelralia.taldania.buz

val PropertyBuzPropertyofflinepayRecordsStat2 = { it: String? ->
    it
}
