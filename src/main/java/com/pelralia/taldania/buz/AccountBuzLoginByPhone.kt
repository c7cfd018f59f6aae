/*
 * Saves the received token under "token" and the constructor's phone number under "user_account"
 * in Hawk.
 */
package com.pelralia.taldania.buz

import com.orhanobut.hawk.Hawk

class AccountBuzLoginByPhone(private val phoneNum: String)
    : (String) -> Unit by {
    Hawk.put("token", it)
    Hawk.put("user_account", phoneNum)
}
