/*
 * Returns the given MsgPageInfo unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.MsgPageInfo

object AccountBuzMsgPage : (MsgPageInfo) -> MsgPageInfo by { it }
