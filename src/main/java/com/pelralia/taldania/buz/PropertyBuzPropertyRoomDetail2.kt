/*
 * Lambda that returns the given PropertyRoomDetailPo itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomDetailPo

val PropertyBuzPropertyRoomDetail2 = { it: PropertyRoomDetailPo ->
    it
}
