/*
 * Lambda that returns whatever value it receives, null included, unchanged.
 */
package com.pelralia.taldania.buz

val PropertyBuzPropertyUpdateHouseHolder2 = { it: Any? ->
    it
}
