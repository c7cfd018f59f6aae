/*
 * Stores the given UserDetailPo in Hawk under the "user_detail" key.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.UserDetailPo
import com.orhanobut.hawk.Hawk

object AccountBuzUserDetail : (UserDetailPo) -> Unit by {
    Hawk.put("user_detail", it)
}
