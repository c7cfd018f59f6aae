/*
 * Carries treatType and roomType with the old and new bill schemes for a message attachment; all
 * four may be null.
 */
package com.pelralia.taldania.model.po

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam

data class MsgAttachmentPo(val treatType: String?,val roomType: String?,
                           val oldScheme: LandlordBillSchemeUpdateParam?,
                           val newScheme: LandlordBillSchemeUpdateParam?)
