/*
 * Lambda that returns the given PropertyRoomElemeterDetailPo itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomElemeterDetailPo

val PropertyBuzPropertyRoomElemeterDetail2 = { it: PropertyRoomElemeterDetailPo ->
    it
}
