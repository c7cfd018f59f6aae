/*
 * Returns whatever value it receives, null included, unchanged.
 */
package com.pelralia.taldania.buz

object AccountBuzApplyRefundNew : (Any?) -> Any? by { it }
