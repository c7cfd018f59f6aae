/*
 * Holds a serial's id, code, name and category as non-null strings.
 */
package com.pelralia.taldania.model.vo

data class SerialVo (
    val id: String,
    val code: String,
    val name: String,
    val category: String,
)
