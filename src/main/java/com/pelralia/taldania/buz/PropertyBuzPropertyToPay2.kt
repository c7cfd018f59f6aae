/*
 * Lambda that returns the given PropertyRoomToPayPo itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomToPayPo

val PropertyBuzPropertyToPay2 = { it: PropertyRoomToPayPo ->
    it
}
