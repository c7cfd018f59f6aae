/*
 * Lambda that returns the given PropertyRoomListPo itself, not its list.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomListPo

val PropertyBuzPropertyRoomList2 = { it: PropertyRoomListPo ->
    it
}
