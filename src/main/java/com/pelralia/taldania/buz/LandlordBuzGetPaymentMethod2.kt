/*
 * Returns the ReceiveMethodPo unchanged as the same reference, and passes null through as null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.ReceiveMethodPo

/**
 * 收款方式：原样返回
 */
internal object LandlordBuzGetPaymentMethod2 : (ReceiveMethodPo?) -> ReceiveMethodPo? {
    override fun invoke(po: ReceiveMethodPo?): ReceiveMethodPo? = po
}
