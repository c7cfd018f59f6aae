/*
 * Scanner screen that accepts QR codes only and is drawn with the activity_qrscan layout.
 */
package com.pelralia.taldania.ui.common

import com.pelralia.taldania.R
import com.google.zxing.BarcodeFormat
import java.util.EnumSet

class TaldaniaQrcodeScanActivity : ScanActivity() {
    override fun getBarcodeFormatSet(): EnumSet<BarcodeFormat> {
        return EnumSet.of(BarcodeFormat.QR_CODE)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_qrscan
    }
}
