/*
 * Returns the given non-null value unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

object AccountBuzMobileBind : (Any) -> Any by { it }
