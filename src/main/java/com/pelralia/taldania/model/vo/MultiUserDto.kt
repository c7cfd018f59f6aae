/*
 * Carries one room's identifiers and meter settings as strings; only roomNumber is nullable.
 */
package com.pelralia.taldania.model.vo

data class MultiUserDto(
    val roomId: String,
    val roomNumber: String?,
    val code: String,
    val communicationCode: String,
    val name: String,
    val overload: String,
    val transformerRate: String
)
