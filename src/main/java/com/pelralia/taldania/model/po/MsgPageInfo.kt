/*
 * Wraps one page of message details with a non-null boolean flag.
 */
package com.pelralia.taldania.model.po

data class MsgPageInfo(
        //消息分页数据
        val flag : Boolean,
        val list : ArrayList<MsgPageDetail>
)
