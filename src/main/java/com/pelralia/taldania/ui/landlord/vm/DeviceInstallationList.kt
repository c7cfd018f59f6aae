/*
 * Pairs a total count with one list of device installations.
 */
package com.pelralia.taldania.ui.landlord.vm

import java.util.ArrayList

data class DeviceInstallationList(
    val total : Int,
    val list : ArrayList<DeviceInstallation>
)
