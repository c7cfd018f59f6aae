package com.pelralia.taldania.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.pelralia.taldania.ui.common.TaldaniaQrcodeScanActivity
import com.pelralia.taldania.ui.common.TaldaniaScanActivity

class ScanResultContract :
    ActivityResultContract<ScanInputBean, ScanResultBean>() {
    override fun createIntent(context: Context, input: ScanInputBean?): Intent {

        // A null input opens the barcode screen, and both extras are then put as null. The "input" key is read
        // back by parseResult alongside "code".
        val intent = if (input!=null && input.isQrcodeScan) {
            Intent(context, TaldaniaQrcodeScanActivity::class.java)
        } else {
            Intent(context, TaldaniaScanActivity::class.java)
        }
        intent.putExtra("input", input?.input)
        intent.putExtra("title", input?.title)
        return intent
    }

    /**
     * Any result other than RESULT_OK, such as a back-press cancel, gives null. An OK result with
     * no intent still gives a bean with null fields.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ScanResultBean? {
        return if (resultCode == Activity.RESULT_OK) {
            ScanResultBean(
                intent?.getStringExtra("input"),
                intent?.getStringExtra("code")
            )
        } else null
    }
}
