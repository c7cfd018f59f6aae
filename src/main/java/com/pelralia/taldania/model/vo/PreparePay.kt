/*
 * Yes/no flag; each name equals its value, so valueOf parses raw strings.
 */
package com.pelralia.taldania.model.vo

enum class PreparePay(val value: String) {
    Y("Y"),

    N("N")
}
