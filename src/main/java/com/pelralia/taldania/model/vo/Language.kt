/*
 * Lists two language constants, each holding its string in value.
 */
package com.pelralia.taldania.model.vo

enum class Language(val value: String) {
    china("china"),
    engilish("english")
}
