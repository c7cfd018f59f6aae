/*
 * Accepts any value, including null, and takes no action with it.
 */
package com.pelralia.taldania.buz

object AccountBuzSendCode : (Any?) -> Unit by {

}
