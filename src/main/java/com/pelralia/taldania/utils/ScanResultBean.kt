/*
 * Scan outcome: the echoed input and scanned code, both possibly null.
 */
package com.pelralia.taldania.utils

data class ScanResultBean(
    val input: String?,
    val code: String?
)
