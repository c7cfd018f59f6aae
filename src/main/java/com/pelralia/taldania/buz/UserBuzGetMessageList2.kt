/*
 * Converts each message po to a MessageVo, in list order, into a fresh list. A null input list
 * gives an empty list.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.MsgPo
import com.pelralia.taldania.model.vo.MessageVo

/**
 * 用戶Api-消息中心-获取消息列表
 */
internal object UserBuzGetMessageList2 : (ArrayList<MsgPo>?) -> ArrayList<MessageVo> {

    override fun invoke(list: ArrayList<MsgPo>?): ArrayList<MessageVo> {

        val result = ArrayList<MessageVo>()
        list?.forEach { result.add(MessageVo(it)!!) }
        return result
    }

}
