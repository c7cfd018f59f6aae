package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.UnionDetailPo

/**
 * Returns the union detail po unchanged; a null input comes back as null rather than causing a
 * failure.
 */
internal object LandlordBuzUnionDetail2 : (UnionDetailPo?) -> UnionDetailPo? {
    override fun invoke(po: UnionDetailPo?): UnionDetailPo? {
        return po
    }
}
