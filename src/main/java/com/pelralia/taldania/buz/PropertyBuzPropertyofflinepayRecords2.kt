/*
 * Lambda that returns the given PropertyOfflinePaymentHistoryPo itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.property.PropertyOfflinePaymentHistoryPo

val PropertyBuzPropertyofflinepayRecords2 = { it: PropertyOfflinePaymentHistoryPo ->
    it
}
