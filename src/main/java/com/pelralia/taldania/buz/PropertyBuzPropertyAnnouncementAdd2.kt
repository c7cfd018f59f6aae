/*
 * Lambda that passes any argument, null included, straight back unchanged.
 */
package com.pelralia.taldania.buz

val PropertyBuzPropertyAnnouncementAdd2 = { it: Any? ->
    it
}
