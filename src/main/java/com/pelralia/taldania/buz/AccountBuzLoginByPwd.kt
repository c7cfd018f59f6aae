/*
 * Saves the received token under "token" and the constructor's user name under "user_account" in
 * Hawk.
 */
package com.pelralia.taldania.buz

import com.orhanobut.hawk.Hawk

class AccountBuzLoginByPwd(private val userName: String)
    : (String) -> Unit by {
    Hawk.put("token", it)
    Hawk.put("user_account", userName)
}
