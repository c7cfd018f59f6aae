/*
 * Lambda that returns the given PropertyOverviewPo itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyOverviewPo

val PropertyBuzPropertyOverview2 = { it: PropertyOverviewPo ->
    it
}
