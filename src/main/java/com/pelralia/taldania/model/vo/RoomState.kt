/*
 * Lists room states whose text values equal their constant names.
 */
package com.pelralia.taldania.model.vo

enum class RoomState(val value: String) {
    NONE("NONE"),

    NORMAL("NORMAL"),

    OVERDUE("OVERDUE"),

    BREAK_OFF("BREAK_OFF")
}
