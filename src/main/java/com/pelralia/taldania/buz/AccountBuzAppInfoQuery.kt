/*
 * Returns the given AppInfoPo unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.AppInfoPo

object AccountBuzAppInfoQuery : (AppInfoPo) -> AppInfoPo by { it }
