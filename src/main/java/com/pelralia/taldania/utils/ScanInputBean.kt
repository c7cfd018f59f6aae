/*
 * Input for a scan screen; isQrcodeScan true selects the QR screen.
 */
package com.pelralia.taldania.utils

data class ScanInputBean(
    val input: String?,
    val title: String?,
    val isQrcodeScan: Boolean = false
)
