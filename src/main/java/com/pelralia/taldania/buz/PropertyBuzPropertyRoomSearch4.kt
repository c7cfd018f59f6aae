/*
 * Lambda that unwraps a PropertyRoomListPo and returns just its list property.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomListPo

val PropertyBuzPropertyRoomSearch4 = { it: PropertyRoomListPo ->
    it.list
}
