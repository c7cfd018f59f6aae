/*
 * Returns the given NetDetailVo unchanged, for callers that expect a mapping function.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.vo.NetDetailVo

object NetDetailIdentity : (NetDetailVo) -> NetDetailVo {
    override fun invoke(vo: NetDetailVo): NetDetailVo = vo
}
