/*
 * One chart point pairing a text label with a number, defaulting to empty and zero.
 */
package com.pelralia.taldania.model.vo.user

class Graph(
    val x: String = "", //日期
    val y: Number = 0 // 度数
)
