/*
 * Signals a failed login check; type holds the LoginErrorStatus reason.
 */
package com.pelralia.taldania.http

class LoginException(val type: LoginErrorStatus) :Exception()
