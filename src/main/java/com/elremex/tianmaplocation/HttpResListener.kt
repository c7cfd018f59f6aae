/*
 * Callback pair: reqOk receives the response text, and reqFailed an error message.
 */
package com.elremex.tianmaplocation

interface HttpResListener {
    fun reqOk(msg: String)
    fun reqFailed(msg:String)

}
