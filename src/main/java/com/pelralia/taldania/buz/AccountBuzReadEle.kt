/*
 * Returns the given non-null string unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

object AccountBuzReadEle : (String) -> String by { it }
