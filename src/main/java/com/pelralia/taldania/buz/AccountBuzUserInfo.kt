/*
 * Returns the given WaterBindData unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.ui.user.WaterBindData

object AccountBuzUserInfo : (WaterBindData) -> WaterBindData by { it }
