package com.pelralia.taldania.model.po

/**
 * 序列号对象
 */
data class SerialPo(
    val id: String,
    val code: String,
    val name: String,
    val category: String
)
