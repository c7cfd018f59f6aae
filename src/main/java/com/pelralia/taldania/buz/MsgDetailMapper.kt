/*
 * Wraps a nullable MsgPo in MessageVo and returns that result, null included.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.MsgPo
import com.pelralia.taldania.model.vo.MessageVo

object MsgDetailMapper : (MsgPo?) -> MessageVo? {
    override fun invoke(po: MsgPo?): MessageVo? = MessageVo(po)
}
