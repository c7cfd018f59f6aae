/*
 * Lambda that returns the given ArrayList of PropertyRoomPagePo as is.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyRoomPagePo

import java.util.ArrayList

val PropertyBuzPropertyRoomPage2 = { it: ArrayList<PropertyRoomPagePo> ->
    it
}
