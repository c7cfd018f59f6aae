/*
 * Converts nullable message and announcement records into display messages, putting an empty
 * string, false or a default object in place of each missing field. MessageVo maps one MsgPo and
 * builds its attachment through MessageAttachmentVo, using a default attachment when that returns
 * null. MessageVos maps a whole announcement list.
 */
@file:JvmName("MessageVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.MsgAttachmentPo
import com.pelralia.taldania.model.po.MsgPo
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.po.property.AnnouncementPo

fun MessageVo(resp: MsgPo?): MessageVo? = resp?.run{
    MessageVo(
        id = id ?: "",
        title = title ?: "",
        content = content ?: "",
        type = try{
            // A null type becomes other; an unknown name makes valueOf throw, and the catch also
            // yields other.
            MessageType.valueOf(type ?: "other") } catch(e: Throwable){ MessageType.other },
        pushTime = pushTime ?: "",
        readStatus = readStatus ?: false,
        specialTreat = specialTreat ?: false,
        attachment = MessageAttachmentVo(attachment) ?: MessageAttachmentVo()
    )
}

/**
 * Each announcement becomes a read property_announcement message timed by its createTime; an empty
 * list gives an empty list.
 */
fun MessageVos(resp: ArrayList<AnnouncementPo>): ArrayList<MessageVo> {
    val messageVos = arrayListOf<MessageVo>()
    resp.forEach {
        messageVos.add(
            MessageVo(
                id = it.id ?: "",
                title = it.title ?: "",
                content = it.content ?: "",
                type = MessageType.property_announcement,
                pushTime = it.createTime ?: "",
                readStatus = true,
                specialTreat = false,
                attachment = MessageAttachmentVo()
            )
        )
    }
    return messageVos
}

/**
 * Null input gives null; an unrecognised roomType falls back to LANDLORD.
 */
fun MessageAttachmentVo(resp: MsgAttachmentPo?): MessageAttachmentVo? = resp?.run{
    MessageAttachmentVo(
        treatType = treatType ?: "",
        roomType = try{ RoomType.valueOf(roomType ?: RoomType.LANDLORD.value) } catch(e: IllegalArgumentException){ RoomType.LANDLORD },
        oldScheme = oldScheme ?: LandlordBillSchemeUpdateParam(),
        newScheme = newScheme ?: LandlordBillSchemeUpdateParam()
    )
}
