/*
 * Returns the given string, or an empty string when it is null.
 */
package com.pelralia.taldania.buz

object AccountBuzAlipayAuthParam : (String?) -> String by { it ?: "" }
