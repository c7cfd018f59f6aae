/*
 * Tells property and landlord rooms apart by a text value matching each name.
 */
package com.pelralia.taldania.model.vo

enum class RoomType(val value: String) {
    PROPERTY("PROPERTY"),

    LANDLORD("LANDLORD")
}
