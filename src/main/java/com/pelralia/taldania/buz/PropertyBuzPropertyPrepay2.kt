/*
 * Lambda with an empty body, so it ignores input and returns Unit.
 */
package com.pelralia.taldania.buz

val PropertyBuzPropertyPrepay2 = { it: Any? ->

}
