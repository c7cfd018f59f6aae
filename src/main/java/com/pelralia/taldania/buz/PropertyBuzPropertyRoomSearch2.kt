/*
 * Lambda that unwraps a PropertyRoomListPo, returning only its list property.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomListPo

val PropertyBuzPropertyRoomSearch2 = { it: PropertyRoomListPo ->
    it.list
}
