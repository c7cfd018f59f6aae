/*
 * Property company entry as a nullable code and name pair.
 */
package com.pelralia.taldania.model.po

data class PropertyCompanySelectPo(
    val code: String?,
    val name: String?
)
