package com.pelralia.taldania.buz

/**
 * 注销账户
 */
object AccountBuzDoLogoff : (Any?) -> Unit by {
}
