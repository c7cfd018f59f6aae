/*
 * Holds one displayable message with its category, read and special-handling flags, and
 * attachment.
 */
package com.pelralia.taldania.model.vo

class MessageVo(
    var id: String,
    var title: String,
    var content: String,
    var type: MessageType,
    var pushTime: String,
    var readStatus: Boolean,
    var specialTreat: Boolean,
    var attachment: MessageAttachmentVo
)
