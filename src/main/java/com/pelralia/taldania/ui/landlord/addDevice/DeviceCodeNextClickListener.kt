/*
 * Debounced handler for the next step. It reads the code field from the fragment's view and
 * refuses to continue while that field is empty. Otherwise the fragment's isMut flag chooses which
 * of the two next methods runs.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import com.pelralia.taldania.R
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class DeviceCodeNextClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: LandlordFirstFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        try {
            // Elapsed time must strictly exceed time, so a tap exactly time ms after the last one
            // is ignored. Checkable views always pass.
            if (currentTime - thisSingleClick.getLastClickTime() > time
                || thisSingleClick is Checkable
            ) {
                thisSingleClick.setLastClickTime(currentTime)
                val button = thisSingleClick as Button
                // view!! throws if the fragment has no view, and the catch below only prints that
                // error.
                val dbbm = fragment.view!!.findViewById<EditText>(R.id.et_dbbm).text
                // The empty check comes first, so neither next method runs without a code. When
                // the field has text, isMut picks mutNext over popularNext.
                when {
                    // The toast asks the user to scan or type the meter code first.
                    dbbm.isEmpty() -> fragment.toastUtils.show("请先扫码或手动输入电表编码")
                    fragment.isMut -> {
                        fragment.mutNext()
                    }
                    else -> {
                        fragment.popularNext()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
