/*
 * Returns the given nullable string unchanged, null included.
 */
package com.pelralia.taldania.buz

object AccountBuzAgreementSign : (String?) -> String? by { it }
