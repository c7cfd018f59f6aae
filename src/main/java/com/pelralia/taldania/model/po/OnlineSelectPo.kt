/*
 * Immutable pair of a nullable code and a nullable name.
 */
package com.pelralia.taldania.model.po

data class OnlineSelectPo(
    val code: String?,
    val name: String?
) {

}
