/*
 * Lists the reasons a login form check can fail; LoginException carries one.
 */
package com.pelralia.taldania.http

enum class LoginErrorStatus {
    EMPTY_USERNAME_OR_PWD,
    FORMAT_ERROR,
    PWD_CONFIRMPWD_ERROR
}
