/*
 * Returns the given WaterBindData list unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.ui.user.WaterBindData

object AccountBuzMobileBindinglist : (ArrayList<WaterBindData>) -> ArrayList<WaterBindData> by { it }
