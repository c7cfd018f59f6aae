/*
 * Returns the given nullable string unchanged, null included.
 */
package com.pelralia.taldania.buz

object AccountBuzTransformRate : (String?) -> String? by { it }
