/*
 * Lambda that unwraps a BillSchemeUpdateParamWrapper, returning only its list property.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.BillSchemeUpdateParamWrapper

val PropertyBuzPropertySchemeList2 = { it: BillSchemeUpdateParamWrapper ->
    it.list
}
