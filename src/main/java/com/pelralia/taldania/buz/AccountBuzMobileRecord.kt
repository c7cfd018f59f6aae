/*
 * Returns the given WaterChargeInfoList unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.ui.user.WaterChargeInfoList

object AccountBuzMobileRecord : (WaterChargeInfoList) -> WaterChargeInfoList by { it }
