/*
 * Lambda that returns the given ArrayList of PropertyHouseholderHisPo without copying it.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyHouseholderHisPo

import java.util.ArrayList

val PropertyBuzPropertyHouseHolderHistory2 = { it: ArrayList<PropertyHouseholderHisPo> ->
    it
}
