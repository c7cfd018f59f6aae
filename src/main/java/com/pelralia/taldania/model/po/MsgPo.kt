/*
 * Holds one message as an immutable record in which only id is required and every other field may
 * be null.
 */
package com.pelralia.taldania.model.po

data class MsgPo(
    val id: String,
    val title: String?,
    val content: String?,
    val pushTime: String?,
    val readTime: String?,
    val type: String?,
    val readStatus: Boolean?,
    val receive: String?,
    val deviceId: String?,
    val pushRole: String?,
    val specialTreat: Boolean?,
    val attachment: MsgAttachmentPo?
)
