/*
 * Lists time granularities, and each constant's string value matches its own name.
 */
package com.pelralia.taldania.model.vo

enum class TimeGranularity(
    val value: String,
) {
    START("START"),
    YEAR("YEAR"),
    HALF_YEAR("HALF_YEAR"),
    SEASON("SEASON"),
    MONTH("MONTH"),
    WEEK("WEEK"),
    DAY("DAY"),
}
