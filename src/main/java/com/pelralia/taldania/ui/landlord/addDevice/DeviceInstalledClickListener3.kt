/*
 * Debounced listener that shows the already-installed toast and changes nothing else in the
 * fragment.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.view.View
import android.widget.Checkable
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

class DeviceInstalledClickListener3(private val thisSingleClick: View,
                                   private val time: Long,
                                   private val fragment: LandlordFirstFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        try {
            // With time 600 and last 0, a tap at 600 is ignored and one at 601 shows the message.
            // A Checkable view always shows it.
            if (currentTime - thisSingleClick.getLastClickTime() > time
                || thisSingleClick is Checkable) {
                // Updating the stored time here is what blocks the next taps for time
                // milliseconds.
                thisSingleClick.setLastClickTime(currentTime)
                fragment.toastUtils.show("设备已安装，无需修改")
            }
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }
}
