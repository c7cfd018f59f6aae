/*
 * Returns the given PayMethod list unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.vo.PayMethod

object AccountBuzGetPayMethod : (ArrayList<PayMethod>) -> ArrayList<PayMethod> by { it }
