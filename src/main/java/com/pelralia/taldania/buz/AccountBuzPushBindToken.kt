/*
 * Accepts any value, including null, and takes no action with it.
 */
package com.pelralia.taldania.buz

object AccountBuzPushBindToken : (Any?) -> Unit by {}
